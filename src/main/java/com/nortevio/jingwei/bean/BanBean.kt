package com.nortevio.jingwei.bean

/** 首页banner
 *  id	long	Id
associationType	string	关联类型
imgs	string	广告图
associationDetail	object	关联详情
 */
class BanBean {
    /**
     * Every field is nullable and starts as null, so readers must handle absent values.
     */
    var id:String?=null
    var associationType:String?=null
    var imgs:String?=null
    //[{"id":"1", "type":"2", "url":"http://www.baidu.com"}]
    var associationDetail:String?=null
}
