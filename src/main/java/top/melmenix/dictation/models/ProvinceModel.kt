package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 省映射的模型
 */
data class ProvinceModel(val name:String,val id:Long,val cities:List<IdAndNameBean>):HolderData
