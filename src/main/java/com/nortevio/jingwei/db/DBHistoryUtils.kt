/*
 * Saves HistoryData entries in an ObjectBox box and reads them back newest first. put skips a name
 * that already exists, ignoring case, and otherwise stamps the id with the current time in
 * milliseconds, so the descending id order used by queryAll follows insertion time. Each query
 * method rebuilds the shared historyQuery field before using it.
 */
package com.nortevio.jingwei.db

import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.bean.HistoryData
import com.nortevio.jingwei.bean.HistoryData_
import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

object DBHistoryUtils{
    private val historyBox: Box<HistoryData> = MyApp.boxStore.boxFor(HistoryData::class.java)
    private lateinit var historyQuery: Query<HistoryData>

    fun put(historyData: HistoryData?){
        if(isExist(historyData?.name))return
        historyData?.id = System.currentTimeMillis()
        historyBox.put(historyData)
    }

    fun remove(historyData: HistoryData?) {
        historyBox.remove(historyData)
    }

    fun remove(id:Long) {
        historyBox.remove(id)
    }

    fun removeAll(){
        historyQuery = historyBox.query().orderDesc(HistoryData_.id).build()
        historyQuery.remove()
    }

    fun isExist(name:String?):Boolean{
        historyQuery = historyBox.query().equal(HistoryData_.name, name?:"", QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
        return historyQuery.find().isNotEmpty()
    }

    fun queryAll(): MutableList<HistoryData> {
        historyQuery = historyBox.query().orderDesc(HistoryData_.id).build()
        // Returns at most the ten newest entries; with 12 stored, the two with the smallest ids
        // are left out.
        return historyQuery.find(0,10)
    }

}
