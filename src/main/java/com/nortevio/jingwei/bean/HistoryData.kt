package com.nortevio.jingwei.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 搜索历史; DBHistoryUtils assigns the id (the save time) before put.
 */
@Entity
class HistoryData {
    @Id(assignable = true)
    var id:Long=0
    var name:String?=null
}
