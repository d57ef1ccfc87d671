/*
 * Applies a dub voice response. A changed voice set is saved and kept in the shared ObjectRef;
 * otherwise only the held prefix is updated. When opening is 1, each voice's full URL is stored in
 * the activity's dubbed map under its id, and the voice with id 0 also sets the opening-remarks
 * label and URL. Finally the prefix is copied to the activity and its player is set up.
 */
package top.melmenix.dictation.views.cn

import android.widget.TextView
import kotlin.jvm.internal.Ref
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.DubVoiceBean
import app.storage.SpConstants
import imageloader.UrlUtils2

class DubVoiceResponseHandler(
    private val dubVoiceData: Ref.ObjectRef<DubVoiceBean?>,
    private val activity: CnTabDubbingActivity
) : Function1<BaseResponse<DubVoiceBean>, Unit> {
    override fun invoke(response: BaseResponse<DubVoiceBean>) {
        response.data?.let { dubVoice ->
            if (dubVoice.not_modify != 1) {
                SpConstants.saveDubVoice(false, dubVoice)
                dubVoiceData.element = dubVoice
            } else {
                dubVoiceData.element?.prefix = dubVoice.prefix
            }
            // When this flag is not 1, no dubs are mapped and the opening label and URL are left
            // as they were.
            if (dubVoiceData.element?.openning == 1) {
                dubVoiceData.element?.voice_list?.forEach { dub ->
                    activity.dubbedMap[dub.id] =
                        UrlUtils2.fullUrl(dub.url, dubVoiceData.element?.prefix)
                    // Id 0 holds the opening remarks recording
                    if (dub.id == 0) {
                        activity.findViewById<TextView>(R.id.tvOpeningRemarks).text =
                            activity.getString(R.string.modify_opening_remarks)
                        activity.openingUrl = UrlUtils2.fullUrl(dub.url, dubVoiceData.element?.prefix)
                    }

                }
            }
            activity.prefix = dubVoiceData.element?.prefix!!
            activity.setupPlayer()
        }
    }
}
