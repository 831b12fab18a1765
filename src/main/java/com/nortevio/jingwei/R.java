package com.nortevio.jingwei;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_bottom_exit = 0x7f01000c;

    public static final int anim_bottom_to_top = 0x7f01000d;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int black_1a = 0x7f060022;

    public static final int black_4d = 0x7f060024;

    public static final int color_main_tab = 0x7f060042;

    public static final int green = 0x7f060081;

    public static final int ic_launcher_background = 0x7f060085;

    public static final int purple_200 = 0x7f06011e;

    public static final int purple_500 = 0x7f06011f;

    public static final int purple_700 = 0x7f060120;

    public static final int red = 0x7f06014d;

    public static final int teal_200 = 0x7f06015c;

    public static final int teal_700 = 0x7f06015d;

    public static final int white = 0x7f06017e;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_arc_2_e6 = 0x7f08005a;

    public static final int bg_bottom_12_99 = 0x7f08005e;

    public static final int bg_cp_gradual = 0x7f08005f;

    public static final int bg_edit_num = 0x7f080060;

    public static final int bg_gradual_color = 0x7f080061;

    public static final int bg_gradual_color2 = 0x7f080062;

    public static final int bg_intro_line = 0x7f080064;

    public static final int bg_limit = 0x7f080065;

    public static final int bg_limit_num = 0x7f080066;

    public static final int bg_line = 0x7f080067;

    public static final int bg_login = 0x7f080068;

    public static final int bg_login_circle = 0x7f080069;

    public static final int bg_msg_num = 0x7f08006a;

    public static final int bg_msg_unread = 0x7f08006b;

    public static final int bg_radius_18_26ff = 0x7f08006e;

    public static final int bg_share_window = 0x7f08006f;

    public static final int bg_time_gradual = 0x7f080070;

    public static final int bg_trans_arc_14_b3 = 0x7f080071;

    public static final int bg_trans_arc_18_97 = 0x7f080072;

    public static final int btn_back_home = 0x7f080073;

    public static final int btn_bg_logout = 0x7f080074;

    public static final int btn_save_camera = 0x7f08007f;

    public static final int cb_agreement = 0x7f080081;

    public static final int cb_click_pause_seletor = 0x7f080082;

    public static final int cb_click_play_selector = 0x7f080083;

    public static final int cb_pay_select = 0x7f080084;

    public static final int cb_switch = 0x7f080085;

    public static final int cover0 = 0x7f080086;

    public static final int cover1 = 0x7f080087;

    public static final int cover2 = 0x7f080088;

    public static final int cover3 = 0x7f080089;

    public static final int gif0 = 0x7f0800df;

    public static final int gif1 = 0x7f0800e0;

    public static final int gif2 = 0x7f0800e1;

    public static final int gif3 = 0x7f0800e2;

    public static final int ic_launcher_background = 0x7f0800e5;

    public static final int ic_launcher_foreground = 0x7f0800e6;

    public static final int rb_drawable_check_1 = 0x7f0801c3;

    public static final int rb_drawable_check_2 = 0x7f0801c4;

    public static final int rb_drawable_check_3 = 0x7f0801c5;

    public static final int test_banner_1 = 0x7f0801cb;

    public static final int test_give_record = 0x7f0801cd;
  }

  public static final class id {
    private id() {}

    public static final int appbar = 0x7f0a0061;

    public static final int back = 0x7f0a006a;

    public static final int back_tiny = 0x7f0a006c;

    public static final int banHome = 0x7f0a006d;

    public static final int bottom_progressbar = 0x7f0a0081;

    public static final int btnAdd = 0x7f0a0087;

    public static final int btnAgree = 0x7f0a0088;

    public static final int btnAll = 0x7f0a0089;

    public static final int btnAuth = 0x7f0a008a;

    public static final int btnBack = 0x7f0a008b;

    public static final int btnCall = 0x7f0a008c;

    public static final int btnCancel = 0x7f0a008d;

    public static final int btnChangePwd = 0x7f0a008e;

    public static final int btnCheck = 0x7f0a008f;

    public static final int btnClear = 0x7f0a0090;

    public static final int btnClose = 0x7f0a0091;

    public static final int btnComplete = 0x7f0a0092;

    public static final int btnCopy = 0x7f0a0093;

    public static final int btnCopyLink = 0x7f0a0094;

    public static final int btnDel = 0x7f0a0096;

    public static final int btnEdit = 0x7f0a0097;

    public static final int btnForget = 0x7f0a0098;

    public static final int btnFriend = 0x7f0a0099;

    public static final int btnGetCode = 0x7f0a009a;

    public static final int btnHelp = 0x7f0a009b;

    public static final int btnJf = 0x7f0a009c;

    public static final int btnKf = 0x7f0a009d;

    public static final int btnLogin = 0x7f0a009e;

    public static final int btnLogout = 0x7f0a009f;

    public static final int btnMsg = 0x7f0a00a0;

    public static final int btnOrder = 0x7f0a00a2;

    public static final int btnPay = 0x7f0a00a3;

    public static final int btnReduce = 0x7f0a00a4;

    public static final int btnReplaceLogin = 0x7f0a00a5;

    public static final int btnSave = 0x7f0a00a8;

    public static final int btnSearch = 0x7f0a00a9;

    public static final int btnSex = 0x7f0a00aa;

    public static final int btnShare = 0x7f0a00ab;

    public static final int btnSubmit = 0x7f0a00ac;

    public static final int btnSure = 0x7f0a00ad;

    public static final int btnUser = 0x7f0a00ae;

    public static final int btnVideo = 0x7f0a00af;

    public static final int btnWx = 0x7f0a00b0;

    public static final int cbAgreement = 0x7f0a00be;

    public static final int cbStatus = 0x7f0a00bf;

    public static final int cl1 = 0x7f0a00d2;

    public static final int cl2 = 0x7f0a00d3;

    public static final int cl3 = 0x7f0a00d4;

    public static final int clBg = 0x7f0a00d5;

    public static final int clBottom = 0x7f0a00d6;

    public static final int clChildRoot = 0x7f0a00d7;

    public static final int clCommodity = 0x7f0a00d8;

    public static final int clContent = 0x7f0a00d9;

    public static final int clCover = 0x7f0a00da;

    public static final int clEmpty = 0x7f0a00db;

    public static final int clHistory = 0x7f0a00dc;

    public static final int clMsgRoot = 0x7f0a00dd;

    public static final int clNum = 0x7f0a00de;

    public static final int clRecord = 0x7f0a00df;

    public static final int clRoot = 0x7f0a00e0;

    public static final int clSearch = 0x7f0a00e1;

    public static final int clShare = 0x7f0a00e2;

    public static final int clTitleInfo = 0x7f0a00e3;

    public static final int clTop = 0x7f0a00e4;

    public static final int clUserName = 0x7f0a00e5;

    public static final int clVideo = 0x7f0a00e6;

    public static final int collToolbar = 0x7f0a00ee;

    public static final int coverVideo = 0x7f0a00fe;

    public static final int current = 0x7f0a00ff;

    public static final int dialogView = 0x7f0a0111;

    public static final int editCode = 0x7f0a012c;

    public static final int editContent = 0x7f0a012d;

    public static final int editIdCard = 0x7f0a012e;

    public static final int editName = 0x7f0a012f;

    public static final int editNum = 0x7f0a0130;

    public static final int editPWD = 0x7f0a0131;

    public static final int editPWD2 = 0x7f0a0132;

    public static final int editPwd = 0x7f0a0133;

    public static final int editPwd2 = 0x7f0a0134;

    public static final int editTel = 0x7f0a0135;

    public static final int fullscreen = 0x7f0a018e;

    public static final int gsyPlayer = 0x7f0a019f;

    public static final int img1 = 0x7f0a01bb;

    public static final int img2 = 0x7f0a01bc;

    public static final int img3D = 0x7f0a01bd;

    public static final int imgBg = 0x7f0a01bf;

    public static final int imgCover = 0x7f0a01c1;

    public static final int imgCover2 = 0x7f0a01c2;

    public static final int imgHead = 0x7f0a01c4;

    public static final int imgPeople = 0x7f0a01c6;

    public static final int imgQR = 0x7f0a01c7;

    public static final int imgR1 = 0x7f0a01c8;

    public static final int imgR2 = 0x7f0a01c9;

    public static final int imgR3 = 0x7f0a01ca;

    public static final int imgSex = 0x7f0a01cc;

    public static final int imgUnread = 0x7f0a01ce;

    public static final int indicator = 0x7f0a01d4;

    public static final int layout = 0x7f0a01f7;

    public static final int layout_bottom = 0x7f0a01f9;

    public static final int layout_top = 0x7f0a01fc;

    public static final int lin1 = 0x7f0a0203;

    public static final int linAgreement = 0x7f0a0204;

    public static final int linBaseRoot = 0x7f0a0205;

    public static final int linBottom = 0x7f0a0206;

    public static final int linClose = 0x7f0a0207;

    public static final int linContent = 0x7f0a0208;

    public static final int linHome = 0x7f0a0209;

    public static final int linPurchaseNum = 0x7f0a020b;

    public static final int linSearch = 0x7f0a020c;

    public static final int linTag = 0x7f0a020e;

    public static final int linTime = 0x7f0a020f;

    public static final int line1 = 0x7f0a0211;

    public static final int line2 = 0x7f0a0212;

    public static final int list_item_btn = 0x7f0a0217;

    public static final int list_item_container = 0x7f0a0218;

    public static final int loading = 0x7f0a021e;

    public static final int lock_screen = 0x7f0a0221;

    public static final int numView = 0x7f0a027a;

    public static final int pb = 0x7f0a0290;

    public static final int photoView = 0x7f0a0294;

    public static final int progress = 0x7f0a02a6;

    public static final int rb1 = 0x7f0a02ec;

    public static final int rb2 = 0x7f0a02ed;

    public static final int rb3 = 0x7f0a02ee;

    public static final int rbBank = 0x7f0a02ef;

    public static final int rbGroup = 0x7f0a02f0;

    public static final int rbWx = 0x7f0a02f1;

    public static final int rbZfb = 0x7f0a02f2;

    public static final int refresh = 0x7f0a02f4;

    public static final int rlTitleRoot = 0x7f0a0302;

    public static final int rootView = 0x7f0a0305;

    public static final int rvList = 0x7f0a030a;

    public static final int rvNext = 0x7f0a030b;

    public static final int small_close = 0x7f0a0346;

    public static final int start = 0x7f0a0363;

    public static final int surface_container = 0x7f0a0372;

    public static final int thumb = 0x7f0a039b;

    public static final int thumbImage = 0x7f0a039c;

    public static final int timeDown = 0x7f0a039e;

    public static final int title = 0x7f0a03a0;

    public static final int titleBaseId = 0x7f0a03a2;

    public static final int total = 0x7f0a03af;

    public static final int tv1 = 0x7f0a03b9;

    public static final int tvAddress = 0x7f0a03ba;

    public static final int tvAgreement = 0x7f0a03bb;

    public static final int tvCall = 0x7f0a03be;

    public static final int tvCommodityName = 0x7f0a03c2;

    public static final int tvContent = 0x7f0a03c4;

    public static final int tvCreateTime = 0x7f0a03c5;

    public static final int tvHour = 0x7f0a03c7;

    public static final int tvIndex = 0x7f0a03c8;

    public static final int tvIntegral = 0x7f0a03c9;

    public static final int tvLink = 0x7f0a03ca;

    public static final int tvMinute = 0x7f0a03cb;

    public static final int tvName = 0x7f0a03cc;

    public static final int tvName1 = 0x7f0a03cd;

    public static final int tvName2 = 0x7f0a03ce;

    public static final int tvNickname = 0x7f0a03cf;

    public static final int tvNo = 0x7f0a03d0;

    public static final int tvNoMore = 0x7f0a03d1;

    public static final int tvNum = 0x7f0a03d2;

    public static final int tvOrderAllNum = 0x7f0a03d3;

    public static final int tvOrderNo = 0x7f0a03d4;

    public static final int tvOrderNum = 0x7f0a03d5;

    public static final int tvOrderStatus = 0x7f0a03d6;

    public static final int tvOwner = 0x7f0a03d7;

    public static final int tvPayStatus = 0x7f0a03d8;

    public static final int tvPayTime = 0x7f0a03d9;

    public static final int tvPayType = 0x7f0a03da;

    public static final int tvPeople = 0x7f0a03db;

    public static final int tvPrice = 0x7f0a03dc;

    public static final int tvPublishTime = 0x7f0a03dd;

    public static final int tvPurchaseNum = 0x7f0a03de;

    public static final int tvQR = 0x7f0a03df;

    public static final int tvSecond = 0x7f0a03e2;

    public static final int tvServerTime = 0x7f0a03e3;

    public static final int tvSex = 0x7f0a03e4;

    public static final int tvStatus = 0x7f0a03e5;

    public static final int tvTime = 0x7f0a03e7;

    public static final int tvTitle = 0x7f0a03e8;

    public static final int tvTitleInfo = 0x7f0a03e9;

    public static final int tvTitleName = 0x7f0a03ea;

    public static final int tvTotalIntegral = 0x7f0a03eb;

    public static final int tvTotalPrice = 0x7f0a03ec;

    public static final int tvType = 0x7f0a03ed;

    public static final int v1 = 0x7f0a0425;

    public static final int vLine1 = 0x7f0a0427;

    public static final int vLine2 = 0x7f0a0428;

    public static final int vPager = 0x7f0a0429;

    public static final int vSplit = 0x7f0a042b;

    public static final int vUnread = 0x7f0a042c;

    public static final int viewTop = 0x7f0a0435;

    public static final int webView = 0x7f0a0443;

    public static final int webViewIntro = 0x7f0a0444;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_base = 0x7f0d001d;

    public static final int activity_change_pwd = 0x7f0d001e;

    public static final int activity_commodity_detail = 0x7f0d001f;

    public static final int activity_commodity_web = 0x7f0d0020;

    public static final int activity_del_account = 0x7f0d0022;

    public static final int activity_first = 0x7f0d0023;

    public static final int activity_forget_pwd = 0x7f0d0024;

    public static final int activity_give_commodity = 0x7f0d0025;

    public static final int activity_give_msg_detail = 0x7f0d0026;

    public static final int activity_help = 0x7f0d0027;

    public static final int activity_login = 0x7f0d0029;

    public static final int activity_main = 0x7f0d002a;

    public static final int activity_message = 0x7f0d002b;

    public static final int activity_message_list = 0x7f0d002c;

    public static final int activity_msg_detail = 0x7f0d002d;

    public static final int activity_my_customer = 0x7f0d002e;

    public static final int activity_my_friend = 0x7f0d002f;

    public static final int activity_my_info = 0x7f0d0030;

    public static final int activity_my_integral = 0x7f0d0031;

    public static final int activity_my_order = 0x7f0d0032;

    public static final int activity_order_detail = 0x7f0d0033;

    public static final int activity_order_pay = 0x7f0d0034;

    public static final int activity_pay_success = 0x7f0d0035;

    public static final int activity_pay_web = 0x7f0d0036;

    public static final int activity_search = 0x7f0d0038;

    public static final int activity_search_data = 0x7f0d0039;

    public static final int activity_setting = 0x7f0d003a;

    public static final int activity_share_card = 0x7f0d003b;

    public static final int activity_user_auth = 0x7f0d003d;

    public static final int activity_web = 0x7f0d003e;

    public static final int activity_welcome = 0x7f0d0040;

    public static final int activity_wxpay_entry = 0x7f0d0042;

    public static final int dialog_qr = 0x7f0d005c;

    public static final int fragment_base = 0x7f0d0068;

    public static final int fragment_commodity = 0x7f0d0069;

    public static final int fragment_commodity_list = 0x7f0d006a;

    public static final int fragment_give_record = 0x7f0d006b;

    public static final int fragment_help = 0x7f0d006c;

    public static final int fragment_home = 0x7f0d006d;

    public static final int fragment_order_list = 0x7f0d006e;

    public static final int fragment_personal = 0x7f0d006f;

    public static final int my_video_layout_standard = 0x7f0d00a1;

    public static final int popup_del = 0x7f0d00ce;

    public static final int video_layout_cover = 0x7f0d00fb;

    public static final int video_layout_standard_custom = 0x7f0d0100;

    public static final int view_commodity_list = 0x7f0d0103;

    public static final int view_customer_list = 0x7f0d0104;

    public static final int view_customer_next_list = 0x7f0d0105;

    public static final int view_edit_num = 0x7f0d0106;

    public static final int view_friend_list = 0x7f0d0108;

    public static final int view_give_record_list = 0x7f0d0109;

    public static final int view_home_commodity_list = 0x7f0d010a;

    public static final int view_hot_list = 0x7f0d010b;

    public static final int view_integral_list = 0x7f0d010d;

    public static final int view_msg_category_list = 0x7f0d010e;

    public static final int view_msg_xxtz_list = 0x7f0d010f;

    public static final int view_order_list = 0x7f0d0110;

    public static final int view_search_commodity_list = 0x7f0d0113;

    public static final int view_setting_list = 0x7f0d0114;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int btn_off = 0x7f0f0000;

    public static final int btn_on = 0x7f0f0001;

    public static final int btn_plus = 0x7f0f0002;

    public static final int btn_reduce = 0x7f0f0003;

    public static final int ic_launcher = 0x7f0f0004;

    public static final int ic_launcher_foreground = 0x7f0f0005;

    public static final int ic_launcher_round = 0x7f0f0006;

    public static final int icon_3d = 0x7f0f0007;

    public static final int icon_add_1 = 0x7f0f0008;

    public static final int icon_address = 0x7f0f0009;

    public static final int icon_address_black = 0x7f0f000a;

    public static final int icon_boy = 0x7f0f000b;

    public static final int icon_camera = 0x7f0f000c;

    public static final int icon_check_agreement = 0x7f0f000d;

    public static final int icon_clear = 0x7f0f000e;

    public static final int icon_close = 0x7f0f000f;

    public static final int icon_close_2 = 0x7f0f0010;

    public static final int icon_copy_link = 0x7f0f0011;

    public static final int icon_date = 0x7f0f0012;

    public static final int icon_ddxx = 0x7f0f0013;

    public static final int icon_delete = 0x7f0f0014;

    public static final int icon_dfk = 0x7f0f0015;

    public static final int icon_down = 0x7f0f0016;

    public static final int icon_edit = 0x7f0f0017;

    public static final int icon_fx = 0x7f0f0018;

    public static final int icon_girl = 0x7f0f0019;

    public static final int icon_give = 0x7f0f001a;

    public static final int icon_give_in = 0x7f0f001b;

    public static final int icon_give_out = 0x7f0f001c;

    public static final int icon_gmcg = 0x7f0f001d;

    public static final int icon_help = 0x7f0f001e;

    public static final int icon_hot = 0x7f0f001f;

    public static final int icon_hot_search = 0x7f0f0020;

    public static final int icon_in = 0x7f0f0021;

    public static final int icon_index = 0x7f0f0022;

    public static final int icon_jf = 0x7f0f0023;

    public static final int icon_jifen = 0x7f0f0024;

    public static final int icon_kf = 0x7f0f0025;

    public static final int icon_line = 0x7f0f0026;

    public static final int icon_mine = 0x7f0f0027;

    public static final int icon_mine_select = 0x7f0f0028;

    public static final int icon_msg_notice = 0x7f0f0029;

    public static final int icon_my_friend = 0x7f0f002a;

    public static final int icon_notice = 0x7f0f002b;

    public static final int icon_out = 0x7f0f002c;

    public static final int icon_pause = 0x7f0f002d;

    public static final int icon_pay = 0x7f0f002e;

    public static final int icon_pay_select = 0x7f0f002f;

    public static final int icon_pay_success = 0x7f0f0030;

    public static final int icon_play = 0x7f0f0031;

    public static final int icon_qbdd = 0x7f0f0032;

    public static final int icon_qxdd = 0x7f0f0033;

    public static final int icon_return = 0x7f0f0034;

    public static final int icon_return_white = 0x7f0f0035;

    public static final int icon_right = 0x7f0f0036;

    public static final int icon_search = 0x7f0f0037;

    public static final int icon_setting = 0x7f0f0038;

    public static final int icon_shangpin = 0x7f0f0039;

    public static final int icon_shangpin_select = 0x7f0f003a;

    public static final int icon_share = 0x7f0f003b;

    public static final int icon_share_3 = 0x7f0f003c;

    public static final int icon_share_cp = 0x7f0f003d;

    public static final int icon_share_friend = 0x7f0f003e;

    public static final int icon_share_hb = 0x7f0f003f;

    public static final int icon_share_wx = 0x7f0f0040;

    public static final int icon_ss = 0x7f0f0042;

    public static final int icon_sy = 0x7f0f0043;

    public static final int icon_sy_select = 0x7f0f0044;

    public static final int icon_uncheck_agreement = 0x7f0f0045;

    public static final int icon_wx = 0x7f0f0046;

    public static final int icon_xingqiu = 0x7f0f0047;

    public static final int icon_xr = 0x7f0f0048;

    public static final int icon_xtxx = 0x7f0f0049;

    public static final int icon_yl = 0x7f0f004a;

    public static final int icon_zfb = 0x7f0f004b;

    public static final int icon_zftx = 0x7f0f004c;

    public static final int icon_zzxx = 0x7f0f004d;

    public static final int img_cp_1 = 0x7f0f004f;

    public static final int img_cp_bg = 0x7f0f0050;

    public static final int img_cp_bg_1 = 0x7f0f0051;

    public static final int img_friend = 0x7f0f0053;

    public static final int img_head = 0x7f0f0054;

    public static final int img_integral = 0x7f0f0055;

    public static final int img_my_bg = 0x7f0f0056;

    public static final int img_zzjl = 0x7f0f0059;

    public static final int jpg_zwsj = 0x7f0f005a;

    public static final int welcome = 0x7f0f005f;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f12001c;

    public static final int hello_blank_fragment = 0x7f120069;
  }

  public static final class style {
    private style() {}

    public static final int AnimBottomExit = 0x7f130004;

    public static final int Theme_NFT = 0x7f130257;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;
  }
}
