/*
 * Holds one AutoHwSetting record, and every field has a default so it can be built without
 * arguments. Fields declared var, such as status, new_count, the week flags and select, can change
 * after construction.
 */
package top.melmenix.dictation.models

data class AutoHwSetting(
    val  id : Int =0,
    var  status : Int =0,
    val  is_en : Int =0,
    val  type_id : Int? =0,
    val  press_id : Int? =0,
    val  book_id : Int? =0,
    val   title: String ="",
   var    thumb_url :String="",
   var     new_count  :Int  =10,
    val    day_count:Int =0,
    val    day_index:Int =0,
    var    has_haus:Int =0,
    var    has_wrong:Int =0,
    var   week1 : Int = 1,
    var     week2  :Int =0,
    var   week3 : Int = 1,
    var     week4  :Int =0,
    var   week5 : Int = 1,
    var   week6 : Int = 1,
    var week7 : Int =0,
    var select :Boolean=false,
): WordOrWordsModel
