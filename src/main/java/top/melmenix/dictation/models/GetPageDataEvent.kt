/*
 * A BusEvent carrying an error flag, nullable DictationPageBean data and a nullable message.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class GetPageDataEvent(val isError: Boolean, val pageData: DictationPageBean?, val message: String? = "") :
    BusEvent
