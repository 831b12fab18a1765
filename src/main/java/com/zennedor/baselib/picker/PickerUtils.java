/*
 * Shows region and date pickers built with the pickerview builders. Region pickers first fill
 * three parallel fields: provinces, per-province city lists and per-province-per-city area lists.
 * The data comes from a bundled asset JSON or from AreaBean trees the caller supplies. The picker
 * gets these lists, and its confirm callback indexes them with the chosen wheel positions to build
 * a dash-joined address. Because the lists belong to the singleton, each show call rebuilds them.
 * Every picker uses the Activity last passed to getInstance, so getInstance must run first. Time
 * pickers differ in columns, range and dialog mode, and all start at the current time.
 */
package com.zennedor.baselib.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.zennedor.baselib.BaseApp;
import com.zennedor.baselib.R;
import com.zennedor.baselib.bean.AreaBean;
import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.picker.entity.ProvinceEntity;
import com.zennedor.baselib.utils.FileUtil;
import com.zennedor.baselib.utils.GsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 底部选择覃工具类
 *
 */

public class PickerUtils {
    /**
     * One shared instance. The Activity in context is swapped on every getInstance call, so each
     * picker uses the Activity passed most recently; it is held weakly, so a closed one can go.
     */
    private static PickerUtils picker;
    private static WeakReference<Activity> context;

    /**
     * 单例模式获取uitils对象
     *
     * @param mContext
     * @return
     */
    public static PickerUtils getInstance(Activity mContext) {
        context = new WeakReference<>(mContext);
        // Created only on the first call. Every later call returns the same object, so the region
        // lists below are shared by all callers and all pickers.
        if (picker == null) {
            picker = new PickerUtils();
        }
        return picker;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private PickerUtils() {

    }

    /**
     * Receives the finished address text, whose format depends on the show method, for example
     * province-city-area or city-code.
     */
    public interface OnSelectListener {
        void onSelect(String str);
    }

//--------------------------------城市选择器-----------------------------------

    private List<ProvinceEntity> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry p is the city list of province p, so the first and second
     * wheel indexes refer to the same province here.
     */
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    /**
     * Entry p, c is the area list of city c in province p. The three lists must stay in step,
     * because every selection callback indexes them with the raw wheel positions.
     */
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();

    /**
     * 省市区三级联动
     *
     * @param listener
     */
    public void showCityPickerView(final OnSelectListener listener) {
        // Rebuilds the three lists from the bundled asset on every call, before the builder below
        // reads them.
        initJsonData();

        // The callback runs when the user confirms. It reads the fields as they are at that
        // moment, not a copy taken here.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A province may have no cities. Returning with a toast here keeps the
                // get(options2) calls below from running and the listener from being called.
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                if (options3Items.get(options1).get(options2).isEmpty()) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                // Joins the display texts of the three levels with dashes. For example, wheel
                // positions 0, 1, 2 give province 0, its city 1 and that city's area 2 as A-B-C.
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                if (listener != null) {
                    listener.onSelect(address);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(context.get().findViewById(R.id.rootView))
                .build();
        // Passing three lists gives three linked wheels. The builder above places the picker
        // inside the view with ID rootView, so the current Activity's layout must contain that ID.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * 市县两级联动
     *
     * @param listener
     */
    public void showCityPickerView2(final OnSelectListener listener) {
        // Loads the full three-level data even though this picker uses only two levels.
        initJsonData();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                // Only the city is used: its display text and its code joined by a dash. The
                // province choice only filters the city wheel.
                String address = options2Items.get(options1).get(options2).getPickerViewText() + "-" + options2Items.get(options1).get(options2).getCode();
                if (listener != null) {
                    listener.onSelect(address);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(context.get().findViewById(R.id.rootView))
                .build();
        // A null third list leaves two wheels, province and city. options3Items is still filled
        // but this callback never reads it.
        pvOptions.setPicker(options1Items, options2Items, null);
        pvOptions.show();
    }


    /**
     * 省市区三级联动可配置哪些要显示
     *
     * @param type     1：省市选择 2：省市区选择
     * @param listener
     */
    public void showCityPickerView(final int type, final OnSelectListener listener) {
        initJsonData();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                String address;
                // Only type 2 checks and includes the area. Any other value, such as 1, produces
                // province-city text without reading options3Items.
                if (type == 2) {
                    if (options3Items.get(options1).get(options2).isEmpty()) {
                        ToastUtils.showShort("请选择区域");
                        return;
                    }
                    address = options1Items.get(options1).getPickerViewText() + "-"
                            + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                            + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                } else {
                    address = options1Items.get(options1).getPickerViewText() + "-"
                            + options2Items.get(options1).get(options2).getPickerViewText();
                }

                if (listener != null) {
                    listener.onSelect(address);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(context.get().findViewById(R.id.rootView))
                .build();
        // The wheel count follows the same type test as the callback, so a third wheel exists
        // exactly when the callback reads the third level.
        if (type == 2) {
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        } else {
            pvOptions.setPicker(options1Items, options2Items);
        }
        pvOptions.show();
    }

//--------------------------------城市选择器-----------------------------------


    /**
     * 省市区三级联动
     *
     * @param aeraList
     * @param listener
     */
    public void showCityPickerView(ArrayList<AreaBean> aeraList, final OnCallback<AreaBean> listener) {
        // A null or empty list returns before initJsonData2, so the shared lists keep whatever was
        // loaded before.
        if (aeraList == null || aeraList.isEmpty()) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        // Builds all three levels from the caller's tree instead of the asset file.
        initJsonData2(aeraList);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                if (options3Items.get(options1).get(options2).isEmpty()) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // The result carries the code of each chosen level plus the joined address text.
                // No names are set on this bean.
                AreaBean areaBean = new AreaBean();
                areaBean.setOneId(options1Items.get(options1).getCode());
                areaBean.setTwoId(options2Items.get(options1).get(options2).getCode());
                areaBean.setThreeId(options3Items.get(options1).get(options2).get(options3).getCode());
                areaBean.setAddress(address);
                if (listener != null) {
                    listener.callback(areaBean);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(context.get().findViewById(R.id.rootView))
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 省市区三级联动
     *
     * @param aeraList
     * @param listener
     */
    public void showCityPickerView(ArrayList<AreaBean> aeraList, int one, int two, int three, final OnCallback<AreaBean> listener) {
        if (aeraList == null || aeraList.isEmpty()) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        // Works like the method above, but one, two and three go to setSelectOptions, so the
        // wheels open on those province, city and area positions instead of the first entries.
        initJsonData2(aeraList);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                if (options3Items.get(options1).get(options2).isEmpty()) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                AreaBean areaBean = new AreaBean();
                areaBean.setOneId(options1Items.get(options1).getCode());
                areaBean.setTwoId(options2Items.get(options1).get(options2).getCode());
                areaBean.setThreeId(options3Items.get(options1).get(options2).get(options3).getCode());
                areaBean.setAddress(address);
                if (listener != null) {
                    listener.callback(areaBean);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView(context.get().findViewById(R.id.rootView))
                .setSelectOptions(one, two, three)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * 市县两级联动
     *
     * @param aeraList
     * @param listener
     */
    public void showCityPickerView2(ArrayList<AreaBean> aeraList, final OnCallback<AreaBean> listener) {
        // Empty input shows a loading message rather than a no-data one, and returns without
        // touching the lists.
        if (aeraList == null || aeraList.isEmpty()) {
            ToastUtils.showShort("数据加载中");
            return;
        }
        // Fills only the province and city lists, taking children from getSonRegionOptList rather
        // than getSonRegionList.
        initJsonData3(aeraList);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context.get(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Reads only the first two levels, and puts both codes, both names and the
                // province-city text into the bean.
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText();

                //封装数据回调
                AreaBean areaBean = new AreaBean();
                areaBean.setOneId(options1Items.get(options1).getCode());
                areaBean.setTwoId(options2Items.get(options1).get(options2).getCode());
                areaBean.setOneName(options1Items.get(options1).getPickerViewText());
                areaBean.setTwoName(options2Items.get(options1).get(options2).getPickerViewText());
                areaBean.setAddress(address);
                if (listener != null) {
                    listener.callback(areaBean);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // Two lists give two linked wheels. Unlike the other region pickers, this builder sets no
        // decor view.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }


    // 初始化市县数据
    private void initJsonData3(ArrayList<AreaBean> aeraList) {
        // Returns without clearing anything when the list is null or empty.
        if (aeraList == null || aeraList.isEmpty()) {
            return;
        }
        // Clears the province and city lists first, so repeated calls replace entries rather than
        // append them.
        options1Items.clear();
        options2Items.clear();
        for (AreaBean areaBean : aeraList) {
            ProvinceEntity provinceEntity = new ProvinceEntity(); //省级
            provinceEntity.setName(areaBean.getName());
            provinceEntity.setCode(areaBean.getId());

            List<AreaBean> sonRegionOptList = areaBean.getSonRegionOptList(); //市级
            List<ProvinceEntity.Citys> options2Item = new ArrayList<>();
            // Each child becomes a Citys entry with the child's name, and its ID as the code.
            for (AreaBean city : sonRegionOptList) {
                ProvinceEntity.Citys citys = new ProvinceEntity.Citys();
                citys.setName(city.getName());
                citys.setCode(city.getId());
                options2Item.add(citys);
            }
            // The same city list object goes into options2Items and onto the province entity, so
            // both hold one shared list.
            options2Items.add(options2Item);
            provinceEntity.setCitylist(options2Item);
            options1Items.add(provinceEntity);
        }
    }


    // 初始化省市区数据
    private void initJsonData2(ArrayList<AreaBean> aeraList) {
        if (aeraList == null || aeraList.isEmpty()) {
            return;
        }
        options1Items.clear();
        options2Items.clear();
        // All three lists are cleared, so their indexes restart at zero for this tree.
        options3Items.clear();
        for (AreaBean areaBean : aeraList) {
            ProvinceEntity provinceEntity = new ProvinceEntity(); //省级
            provinceEntity.setName(areaBean.getName());
            provinceEntity.setCode(areaBean.getId());

            List<AreaBean> sonRegionOptList = areaBean.getSonRegionList(); //市级
            List<ProvinceEntity.Citys> options2Item = new ArrayList<>();
            List<List<ProvinceEntity.Citys.Areas>> options3Item = new ArrayList<>();
            // For every city, its own children become Areas entries. That area list is stored both
            // in options3Item and on the city entity.
            for (AreaBean city : sonRegionOptList) {
                ProvinceEntity.Citys citys = new ProvinceEntity.Citys();
                citys.setName(city.getName());
                citys.setCode(city.getId());

                List<AreaBean> areaBeans = city.getSonRegionList();//区级
                List<ProvinceEntity.Citys.Areas> arealist = new ArrayList<>();
                for (AreaBean area : areaBeans) {
                    ProvinceEntity.Citys.Areas areas = new ProvinceEntity.Citys.Areas();
                    areas.setName(area.getName());
                    areas.setCode(area.getId());
                    arealist.add(areas);
                }
                options3Item.add(arealist);
                citys.setArealist(arealist);
                options2Item.add(citys);
            }
            provinceEntity.setCitylist(options2Item);
            options1Items.add(provinceEntity);
            // The three add calls run in the same iteration, which keeps province p, its city list
            // and its area lists at the same index p. Example: one province P with cities C1
            // (areas a, b) and C2 (no areas) gives options1Items [P], options2Items [[C1, C2]] and
            // options3Items [[[a, b], []]]. Choosing C2 then hits the empty-area toast.
            options2Items.add(options2Item);
            options3Items.add(options3Item);
        }
    }

    /**
     * Reads data/province_data_new.json from the application's assets through FileUtil. GsonUtils
     * then parses it into ProvinceEntity objects that already hold their cities and areas.
     */
    private void initJsonData() {//解析数据

        //实体类数据获取
        String JsonData = null;
        // A read failure is only printed, leaving JsonData null for the parse step.
        try {
            JsonData = FileUtil.readFile(BaseApp.instance.getAssets().open("data/province_data_new.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //数据转成json对象，以便提取
        List<ProvinceEntity> jsonBean = GsonUtils.GsonToList(JsonData, ProvinceEntity.class);

        // The parsed list itself becomes options1Items, replacing the field's earlier list object.
        // The other two lists are cleared and refilled in place.
        options1Items = jsonBean;//省
        options2Items.clear();
        options3Items.clear();
        // For each province, copies its cities into a new list and gathers each city's area list,
        // so index c matches in both.
        for (int i = 0; i < jsonBean.size(); i++) {//该省的城市列表（第二级）
            List<ProvinceEntity.Citys> cityList = new ArrayList<>();//城市
            List<List<ProvinceEntity.Citys.Areas>> province_AreaList = new ArrayList<>();//地区
            List<ProvinceEntity.Citys> citylist = jsonBean.get(i).getCitylist();
            for (int c = 0; c < citylist.size(); c++) {//该城市的所有地区列表
                cityList.add(citylist.get(c));
                province_AreaList.add(citylist.get(c).getArealist());
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

//--------------------------------时间选择器-----------------------------------

    public void showTimePickerView(final OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context.get(), listener).build();

        pvTime.setTitleText("选择时间");
        // Starts the wheels at the current date and time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    public void showTimePickerView(int type, Calendar end, final OnTimeSelectListener listener) {
        //时间选择器
        boolean[] types;
        // Type 1 shows year and month only, and any other type adds the day. The six flags choose
        // columns in the order year, month, day, hour, minute, second.
        if (type == 1) {
            types = new boolean[]{true, true, false, false, false, false};
        } else {
            types = new boolean[]{true, true, true, false, false, false};
        }
        // A null start leaves the lower bound open, while end caps the latest date that can be
        // chosen. The picker is placed inside the rootView container.
        TimePickerView pvTime = new TimePickerBuilder(context.get(), listener)
                .setRangDate(null, end)
                .setType(types)
                .setDecorView(context.get().findViewById(R.id.rootView))
                .build();

        pvTime.setTitleText("选择时间");
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Uses year and month columns and passes view to show. The library hands that view back as the
     * View argument of the selection callback, so one listener can tell which field opened the
     * picker.
     */
    public void showTimePickerView(View view, final OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context.get(), listener).setType(new boolean[]{true, true, false, false, false, false}).build();

        pvTime.setTitleText("选择时间");
        pvTime.setDate(Calendar.getInstance());
        pvTime.show(view);
    }

    public void showTimePickerView(final Calendar start, final Calendar end, final OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvTime;
        // Each branch passes whichever bounds are non-null. With only start set, for instance,
        // dates before start are excluded and there is no upper limit. All four branches show the
        // picker as a dialog.
        if (start != null && end != null) {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .setRangDate(start, end)
                    .isDialog(true)
                    .build();
        } else if (start != null) {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .setRangDate(start, null)
                    .isDialog(true)
                    .build();
        } else if (end != null) {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .setRangDate(null, end)
                    .isDialog(true)
                    .build();
        } else {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .isDialog(true)
                    .build();
        }


        pvTime.setTitleText("选择时间");
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    public void showTimePickerView(final Calendar select, final OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvTime;
        // A non-null select becomes the earliest date allowed, and null gives no range.
        // isDialog(false) keeps the non-dialog placement.
        if (select != null) {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .setRangDate(select, null)
                    .isDialog(false)
                    .build();
        } else if (select != null) {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .setRangDate(select, null)
                    .isDialog(false)
                    .build();
        } else {
            pvTime = new TimePickerBuilder(context.get(), listener)
                    .isDialog(false)
                    .build();
        }


        pvTime.setTitleText("选择时间");
        // The wheels start at the current time whether or not select was given.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


}
