/*
 * Declares the app's HTTP backend as a Retrofit service interface: Retrofit generates the
 * implementation at runtime, and each method becomes a POST to a path resolved against the base
 * URL of the Retrofit instance that creates it. Most methods send one request object as the body,
 * serialized by that instance's converter; a few instead send a map as form fields or put a
 * caller-supplied prefix into the path. Replies are parsed into BaseResponse around a model type
 * and delivered through an RxJava 2 Observable that does nothing until subscribed, while a couple
 * of methods return a Retrofit Call for direct execute or enqueue. The methods share no state, but
 * many cn_ and en_ routes of one feature reuse the same request or reply classes, so a change to
 * such a class affects every route that uses it.
 */
package app.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

import top.melmenix.dictation.models.AdamWordsParams;
import top.melmenix.dictation.models.AddChildParams;
import top.melmenix.dictation.models.AddClassInfoParams;
import top.melmenix.dictation.models.AreaListParams;
import top.melmenix.dictation.models.AvatarParams;
import top.melmenix.dictation.models.BaseResponse;
import top.melmenix.dictation.models.BindPhoneParams;
import top.melmenix.dictation.models.BindSubAccountParams;
import top.melmenix.dictation.models.BindWxParams;
import top.melmenix.dictation.models.CancelHomeworkBean;
import top.melmenix.dictation.models.CancelHomeworkParams;
import top.melmenix.dictation.models.ChangeClassInfoParams;
import top.melmenix.dictation.models.ChangeRoleParams;
import top.melmenix.dictation.models.ChangeTextbookParams;
import top.melmenix.dictation.models.CheckVersionBean;
import top.melmenix.dictation.models.CheckVersionParams;
import top.melmenix.dictation.models.ChildClassListBean;
import top.melmenix.dictation.models.ChildHandwriteDataBean;
import top.melmenix.dictation.models.ChildHandwriteDataParams;
import top.melmenix.dictation.models.ChildHandwriteDeleteBean;
import top.melmenix.dictation.models.ChildHandwriteDeleteParams;
import top.melmenix.dictation.models.ChildIdParams;
import top.melmenix.dictation.models.ChildKnownIdsBean;
import top.melmenix.dictation.models.ChildKnownIdsParams;
import top.melmenix.dictation.models.ChildWordBean;
import top.melmenix.dictation.models.ChildWordsCountBean;
import top.melmenix.dictation.models.ChildWordsCountParams;
import top.melmenix.dictation.models.ChildWordsParams;
import top.melmenix.dictation.models.ChooseBean;
import top.melmenix.dictation.models.ChooseRoleParams;
import top.melmenix.dictation.models.ClassInfoBean;
import top.melmenix.dictation.models.ClassInfoParams;
import top.melmenix.dictation.models.CnAiReviewBean;
import top.melmenix.dictation.models.CnAiReviewParams;
import top.melmenix.dictation.models.CnDictListBean;
import top.melmenix.dictation.models.CnDictMatchParams;
import top.melmenix.dictation.models.CnDictMatchResultBean;
import top.melmenix.dictation.models.CnDictMatchResultParams;
import top.melmenix.dictation.models.CnDictWordsBean;
import top.melmenix.dictation.models.CnDictWordsParams;
import top.melmenix.dictation.models.CnDictationMatchBean;
import top.melmenix.dictation.models.CnDictionaryMenuBean;
import top.melmenix.dictation.models.CnDictionaryMenuParams;
import top.melmenix.dictation.models.CnDictionaryWordDetailBean;
import top.melmenix.dictation.models.CnDictionaryWordDetailParams;
import top.melmenix.dictation.models.CnDictionaryWordsBean;
import top.melmenix.dictation.models.CnDictionaryWordsParams;
import top.melmenix.dictation.models.CnDiyWordsBean;
import top.melmenix.dictation.models.CnEnListBean;
import top.melmenix.dictation.models.CnEnListParams;
import top.melmenix.dictation.models.CnEnWordsBean;
import top.melmenix.dictation.models.CnEnWordsParams;
import top.melmenix.dictation.models.CnFileListParams;
import top.melmenix.dictation.models.CnGetRadicalsBean;
import top.melmenix.dictation.models.CnGetRadicalsParams;
import top.melmenix.dictation.models.CnGetStrokesBean;
import top.melmenix.dictation.models.CnGetVoiceBean;
import top.melmenix.dictation.models.CnGetVoiceParams;
import top.melmenix.dictation.models.CnHandinParams;
import top.melmenix.dictation.models.CnHandwriteUnitBean;
import top.melmenix.dictation.models.CnHandwriteUnitParams;
import top.melmenix.dictation.models.CnHwBean;
import top.melmenix.dictation.models.CnHwDetailBean;
import top.melmenix.dictation.models.CnHwDetailParams;
import top.melmenix.dictation.models.CnHwParams;
import top.melmenix.dictation.models.CnIdiomListBean;
import top.melmenix.dictation.models.CnIdiomListParams;
import top.melmenix.dictation.models.CnImportWrongWordsParams;
import top.melmenix.dictation.models.CnPhoneticDetailsBean;
import top.melmenix.dictation.models.CnPinyinListBean;
import top.melmenix.dictation.models.CnPinyinListParams;
import top.melmenix.dictation.models.CnPyDetailBean;
import top.melmenix.dictation.models.CnPyDetailParams;
import top.melmenix.dictation.models.CnRepeatMenuBean;
import top.melmenix.dictation.models.CnRepeatMenuParams;
import top.melmenix.dictation.models.CnRepeatWordsBean;
import top.melmenix.dictation.models.CnRepeatWordsParams;
import top.melmenix.dictation.models.CnReviewWordsBean;
import top.melmenix.dictation.models.CnReviewWordsParams;
import top.melmenix.dictation.models.CnSubmitHomeworkBean;
import top.melmenix.dictation.models.CnTextbookListBean;
import top.melmenix.dictation.models.CnTextbookParams;
import top.melmenix.dictation.models.CnUpdateDiyWordsBean;
import top.melmenix.dictation.models.CnUpdateDiyWordsParams;
import top.melmenix.dictation.models.CnUpdateSentencesParams;
import top.melmenix.dictation.models.CnUpdateWordsParams;
import top.melmenix.dictation.models.CnUpdateWrongWordsParams;
import top.melmenix.dictation.models.CnUserWordsBean;
import top.melmenix.dictation.models.CnUserWordsParams;
import top.melmenix.dictation.models.CnWaitingSentencesBean;
import top.melmenix.dictation.models.CnWaitingWordsBean;
import top.melmenix.dictation.models.CnWrongbookBean;
import top.melmenix.dictation.models.CombineWordsParams;
import top.melmenix.dictation.models.CopyBookListBean;
import top.melmenix.dictation.models.Copybook2SearchBean;
import top.melmenix.dictation.models.Copybook2SearchParams;
import top.melmenix.dictation.models.Copybook2SettingParams;
import top.melmenix.dictation.models.CopybookAnswerBean;
import top.melmenix.dictation.models.CopybookAnswerBean2;
import top.melmenix.dictation.models.CopybookAnswerBean3;
import top.melmenix.dictation.models.CopybookAnswerBean4;
import top.melmenix.dictation.models.CopybookBuildListBean;
import top.melmenix.dictation.models.CopybookBuildParams;
import top.melmenix.dictation.models.CopybookListParams;
import top.melmenix.dictation.models.CopybookSettingParams;
import top.melmenix.dictation.models.CouponListBean;
import top.melmenix.dictation.models.CouponQueryBean;
import top.melmenix.dictation.models.CouponUseBean;
import top.melmenix.dictation.models.CouponUseParams;
import top.melmenix.dictation.models.CreateCopyBookBean;
import top.melmenix.dictation.models.CustomWordsParams;
import top.melmenix.dictation.models.DeleteClassChildParams;
import top.melmenix.dictation.models.DhBean;
import top.melmenix.dictation.models.DictListBean;
import top.melmenix.dictation.models.DictListParams;
import top.melmenix.dictation.models.DictationPageBean;
import top.melmenix.dictation.models.DictationTextbookBean;
import top.melmenix.dictation.models.DownloadFileParams;
import top.melmenix.dictation.models.DubList2Bean;
import top.melmenix.dictation.models.DubListBean;
import top.melmenix.dictation.models.DubTextbookBean;
import top.melmenix.dictation.models.DubTipsListBean;
import top.melmenix.dictation.models.DubTipsParams;
import top.melmenix.dictation.models.DubUploadParams;
import top.melmenix.dictation.models.DubVoiceBean;
import top.melmenix.dictation.models.DubVoiceParams;
import top.melmenix.dictation.models.DubVoicesWordsBean;
import top.melmenix.dictation.models.DubVoicesWordsParams;
import top.melmenix.dictation.models.DubbingList2Params;
import top.melmenix.dictation.models.DubbingListParams;
import top.melmenix.dictation.models.EditPlanBean;
import top.melmenix.dictation.models.EditPlanParams;
import top.melmenix.dictation.models.EmptyParams;
import top.melmenix.dictation.models.EnAddCustomWordsBean;
import top.melmenix.dictation.models.EnAiReviewBean;
import top.melmenix.dictation.models.EnAlphabetBean;
import top.melmenix.dictation.models.EnAlphabetVoiceBean;
import top.melmenix.dictation.models.EnAlphabetVoiceParams;
import top.melmenix.dictation.models.EnBookWordsParams;
import top.melmenix.dictation.models.EnCopybookSettingParams;
import top.melmenix.dictation.models.EnDictWordsBean;
import top.melmenix.dictation.models.EnDictWordsParams;
import top.melmenix.dictation.models.EnDiyWordsBean;
import top.melmenix.dictation.models.EnDubUploadParams;
import top.melmenix.dictation.models.EnFileListParams;
import top.melmenix.dictation.models.EnFolderWordParams;
import top.melmenix.dictation.models.EnFolderWordsBean;
import top.melmenix.dictation.models.EnHandinParams;
import top.melmenix.dictation.models.EnHearingDetailBean;
import top.melmenix.dictation.models.EnHearingDetailParams;
import top.melmenix.dictation.models.EnHearingHistoryListBean;
import top.melmenix.dictation.models.EnHearingListBean;
import top.melmenix.dictation.models.EnHearingListParams;
import top.melmenix.dictation.models.EnHomeworkBean;
import top.melmenix.dictation.models.EnHomeworkDetailParams;
import top.melmenix.dictation.models.EnHomeworkHistoryListBean;
import top.melmenix.dictation.models.EnHwBean;
import top.melmenix.dictation.models.EnHwDetailBean;
import top.melmenix.dictation.models.EnHwDetailParams;
import top.melmenix.dictation.models.EnHwListBean;
import top.melmenix.dictation.models.EnHwParams;
import top.melmenix.dictation.models.EnImportWrongWordsParams;
import top.melmenix.dictation.models.EnPhDetailBean;
import top.melmenix.dictation.models.EnPhDetailParams;
import top.melmenix.dictation.models.EnPhoneticDetailsBean;
import top.melmenix.dictation.models.EnReadingDetailBean;
import top.melmenix.dictation.models.EnReadingDetailParams;
import top.melmenix.dictation.models.EnReadingListBean;
import top.melmenix.dictation.models.EnReadingListParams;
import top.melmenix.dictation.models.EnRepeatMenuBean;
import top.melmenix.dictation.models.EnRepeatMenuParams;
import top.melmenix.dictation.models.EnRepeatWordsParams;
import top.melmenix.dictation.models.EnReviewWordsBean;
import top.melmenix.dictation.models.EnReviewWordsParams;
import top.melmenix.dictation.models.EnSearchWordBean;
import top.melmenix.dictation.models.EnShareHwBean;
import top.melmenix.dictation.models.EnShareHwParams;
import top.melmenix.dictation.models.EnSubmitHomeworkBean;
import top.melmenix.dictation.models.EnTextbookListBean;
import top.melmenix.dictation.models.EnTextbookPrams;
import top.melmenix.dictation.models.EnUpdateDiyWordsBean;
import top.melmenix.dictation.models.EnUpdateDiyWordsParams;
import top.melmenix.dictation.models.EnUpdateSentencesParams;
import top.melmenix.dictation.models.EnUpdateWrongWordsParams;
import top.melmenix.dictation.models.EnUserWordsBean;
import top.melmenix.dictation.models.EnUserWordsParams;
import top.melmenix.dictation.models.EnVoice2Params;
import top.melmenix.dictation.models.EnVoiceParams;
import top.melmenix.dictation.models.EnWaitingSentencesBean;
import top.melmenix.dictation.models.EnWordsQueryBean;
import top.melmenix.dictation.models.EnWordsQueryParams;
import top.melmenix.dictation.models.EnWrongbookBean;
import top.melmenix.dictation.models.EnWrongbookParams;
import top.melmenix.dictation.models.EnableParams;
import top.melmenix.dictation.models.FeedbackParams;
import top.melmenix.dictation.models.FightDeleteBean;
import top.melmenix.dictation.models.FightDeleteParams;
import top.melmenix.dictation.models.FightDetailBean;
import top.melmenix.dictation.models.FightDetailParams;
import top.melmenix.dictation.models.FightHandinBean;
import top.melmenix.dictation.models.FightHandinParams;
import top.melmenix.dictation.models.FightHistoryBean;
import top.melmenix.dictation.models.FightHistoryParams;
import top.melmenix.dictation.models.FightListBean;
import top.melmenix.dictation.models.FightListParams;
import top.melmenix.dictation.models.FightStepsBean;
import top.melmenix.dictation.models.FightStepsParams;
import top.melmenix.dictation.models.FightSubmitWordBean;
import top.melmenix.dictation.models.FightSubmitWordParams;
import top.melmenix.dictation.models.FileListBean;
import top.melmenix.dictation.models.FileListParams;
import top.melmenix.dictation.models.FilterGameResult2Bean;
import top.melmenix.dictation.models.FilterGameResult2Params;
import top.melmenix.dictation.models.FilterGameWordLog2Bean;
import top.melmenix.dictation.models.FilterGameWordLog2Params;
import top.melmenix.dictation.models.FlashcardDetailBean;
import top.melmenix.dictation.models.FlashcardDetailParams;
import top.melmenix.dictation.models.FlashcardMarkBean;
import top.melmenix.dictation.models.FlashcardMarkParams;
import top.melmenix.dictation.models.FlashcardUpdateBean;
import top.melmenix.dictation.models.FlashcardUpdateParams;
import top.melmenix.dictation.models.FlashcardsListBean;
import top.melmenix.dictation.models.FlashcardsListParams;
import top.melmenix.dictation.models.FollowReadingEnRepeatWordsBean;
import top.melmenix.dictation.models.FollowSearchListBean;
import top.melmenix.dictation.models.FreeDictTimesBean;
import top.melmenix.dictation.models.FreeDictTimesParams;
import top.melmenix.dictation.models.GameFinishBooksBean;
import top.melmenix.dictation.models.GameFinishBooksParams;
import top.melmenix.dictation.models.GetAutoHwDetailBean;
import top.melmenix.dictation.models.GetAutoHwDetailParams;
import top.melmenix.dictation.models.GetAutoHwReviewBean;
import top.melmenix.dictation.models.GetAutoHwReviewParams;
import top.melmenix.dictation.models.GetChildAutoHwsBean;
import top.melmenix.dictation.models.GetChildAutoHwsParams;
import top.melmenix.dictation.models.GetCountryCityListBean;
import top.melmenix.dictation.models.GetCountryCityListParams;
import top.melmenix.dictation.models.GetDiyWordsParams;
import top.melmenix.dictation.models.GetHandwritePathBean;
import top.melmenix.dictation.models.GetHandwritePathParams;
import top.melmenix.dictation.models.GetInvitedUidBean;
import top.melmenix.dictation.models.GetNotifySettingBean;
import top.melmenix.dictation.models.GetNotifySettingParams;
import top.melmenix.dictation.models.GetPlanDetailBean;
import top.melmenix.dictation.models.GetPlanDetailParams;
import top.melmenix.dictation.models.GetTrainingScoresBean;
import top.melmenix.dictation.models.GetTrainingScoresParams;
import top.melmenix.dictation.models.GetWaitingParams;
import top.melmenix.dictation.models.GetWaitingWordsParams;
import top.melmenix.dictation.models.GiveCouponBean;
import top.melmenix.dictation.models.GiveCouponParams;
import top.melmenix.dictation.models.GoalDetailBean;
import top.melmenix.dictation.models.GoalDetailParams;
import top.melmenix.dictation.models.GoalListBean;
import top.melmenix.dictation.models.GoalListParams;
import top.melmenix.dictation.models.GoalReviewWordsBean;
import top.melmenix.dictation.models.GoalReviewWordsParams;
import top.melmenix.dictation.models.HandwriteGameResultBean;
import top.melmenix.dictation.models.HandwriteGameResultParams;
import top.melmenix.dictation.models.HandwriteGameWordLogBean;
import top.melmenix.dictation.models.HausDetailBean;
import top.melmenix.dictation.models.HausDetailParams;
import top.melmenix.dictation.models.HausListBean;
import top.melmenix.dictation.models.HausListParams;
import top.melmenix.dictation.models.HausOrderParams;
import top.melmenix.dictation.models.HearingDictLogBean;
import top.melmenix.dictation.models.HearingHistoryParams;
import top.melmenix.dictation.models.HelpParams;
import top.melmenix.dictation.models.HelpVideoReadBean;
import top.melmenix.dictation.models.HelpVideoReadParams;
import top.melmenix.dictation.models.HelpsBean;
import top.melmenix.dictation.models.HistoryDetailBean;
import top.melmenix.dictation.models.HistoryDetailParams;
import top.melmenix.dictation.models.HomeworkBean;
import top.melmenix.dictation.models.HomeworkCheckBean;
import top.melmenix.dictation.models.HomeworkCheckParams;
import top.melmenix.dictation.models.HomeworkDetailParams;
import top.melmenix.dictation.models.HomeworkHistoryListBean;
import top.melmenix.dictation.models.HomeworkHistoryParams;
import top.melmenix.dictation.models.HomeworkListParams;
import top.melmenix.dictation.models.HomeworkReleaseParams;
import top.melmenix.dictation.models.HwCheckBefore2Bean;
import top.melmenix.dictation.models.HwCheckBeforeBean;
import top.melmenix.dictation.models.HwCheckBeforeParams;
import top.melmenix.dictation.models.HwHistoryDeleteBean;
import top.melmenix.dictation.models.HwHistoryDeleteParams;
import top.melmenix.dictation.models.HwLikeBean;
import top.melmenix.dictation.models.HwLikeParams;
import top.melmenix.dictation.models.HwListBean;
import top.melmenix.dictation.models.HwListParams;
import top.melmenix.dictation.models.IdAndNameBean;
import top.melmenix.dictation.models.IdAndUidParams;
import top.melmenix.dictation.models.IdBean;
import top.melmenix.dictation.models.IdParams;
import top.melmenix.dictation.models.JoinClassBean;
import top.melmenix.dictation.models.JoinClassParams;
import top.melmenix.dictation.models.LangListBean;
import top.melmenix.dictation.models.LangListParams;
import top.melmenix.dictation.models.LangTranslateBean;
import top.melmenix.dictation.models.LangTranslateParams;
import top.melmenix.dictation.models.LettersBean;
import top.melmenix.dictation.models.ListParams;
import top.melmenix.dictation.models.MessageBean;
import top.melmenix.dictation.models.MessageParams;
import top.melmenix.dictation.models.ModifyWords2Bean;
import top.melmenix.dictation.models.ModifyWords2Params;
import top.melmenix.dictation.models.MsgReadParams;
import top.melmenix.dictation.models.MyBean;
import top.melmenix.dictation.models.NewPlanBean;
import top.melmenix.dictation.models.NewPlanParams;
import top.melmenix.dictation.models.PhListBean;
import top.melmenix.dictation.models.PhoneticDetailsParams;
import top.melmenix.dictation.models.PhoneticsParams;
import top.melmenix.dictation.models.PinziGameResultBean;
import top.melmenix.dictation.models.PinziGameResultParams;
import top.melmenix.dictation.models.PlanListBean;
import top.melmenix.dictation.models.PlanListParams;
import top.melmenix.dictation.models.PrepayBean;
import top.melmenix.dictation.models.PronunGameResultBean;
import top.melmenix.dictation.models.PronunGameResultParams;
import top.melmenix.dictation.models.PronunScoreListBean;
import top.melmenix.dictation.models.PronunScoreListParams;
import top.melmenix.dictation.models.PronunceGameResultBean;
import top.melmenix.dictation.models.PronunceGameResultParams;
import top.melmenix.dictation.models.PronunceGameWordLogBean;
import top.melmenix.dictation.models.QueryAnswerParams;
import top.melmenix.dictation.models.QueryPinYinParams;
import top.melmenix.dictation.models.QueryPinyinBean;
import top.melmenix.dictation.models.QueryToneWordsParams;
import top.melmenix.dictation.models.RankListBean;
import top.melmenix.dictation.models.RankListParams;
import top.melmenix.dictation.models.ReadFileBean;
import top.melmenix.dictation.models.ReadFileParams;
import top.melmenix.dictation.models.ReadScoreListBean;
import top.melmenix.dictation.models.ReadScoreListParams;
import top.melmenix.dictation.models.ReceiveCouponParams;
import top.melmenix.dictation.models.ReceiveGoalTaskBean;
import top.melmenix.dictation.models.ReceiveGoalTaskParams;
import top.melmenix.dictation.models.RecentBookListBean;
import top.melmenix.dictation.models.RecentBookListParams;
import top.melmenix.dictation.models.RegisterDevice2Params;
import top.melmenix.dictation.models.RegisterDeviceParams;
import top.melmenix.dictation.models.ReleaseHomeworkBean;
import top.melmenix.dictation.models.ReportListBean;
import top.melmenix.dictation.models.ReportWordErrorInfoBean;
import top.melmenix.dictation.models.ReportWordErrorInfoParams;
import top.melmenix.dictation.models.RoleListBean;
import top.melmenix.dictation.models.SchoolParams;
import top.melmenix.dictation.models.SearchWordsParams;
import top.melmenix.dictation.models.SendsmsBean;
import top.melmenix.dictation.models.SetOpenSpeechParams;
import top.melmenix.dictation.models.SetPwdParams;
import top.melmenix.dictation.models.ShareSubUserBean;
import top.melmenix.dictation.models.ShareSubUserParams;
import top.melmenix.dictation.models.ShowQueryBean;
import top.melmenix.dictation.models.SnsChallengeBean;
import top.melmenix.dictation.models.SnsChallengeListBean;
import top.melmenix.dictation.models.SnsChallengeListParams;
import top.melmenix.dictation.models.SnsChallengeParams;
import top.melmenix.dictation.models.SnsChildStatBean;
import top.melmenix.dictation.models.SnsChildStatParams;
import top.melmenix.dictation.models.SnsClassFlowDataParams;
import top.melmenix.dictation.models.SnsEmojiQueryBean;
import top.melmenix.dictation.models.SnsEmojiQueryParams;
import top.melmenix.dictation.models.SnsFanListBean;
import top.melmenix.dictation.models.SnsFlowListParams;
import top.melmenix.dictation.models.SnsFlowsBean;
import top.melmenix.dictation.models.SnsFollowBean;
import top.melmenix.dictation.models.SnsFollowParams;
import top.melmenix.dictation.models.SnsGoodFlowDataParams;
import top.melmenix.dictation.models.SnsLikeBean;
import top.melmenix.dictation.models.SnsLikeParams;
import top.melmenix.dictation.models.SnsLikeSearchParams;
import top.melmenix.dictation.models.SnsListParams;
import top.melmenix.dictation.models.SnsMsgListBean;
import top.melmenix.dictation.models.SnsUserListParams;
import top.melmenix.dictation.models.SnsWatchingListBean;
import top.melmenix.dictation.models.SpecialSubjectCommentBean;
import top.melmenix.dictation.models.SpecialSubjectCommentParams;
import top.melmenix.dictation.models.SpecialSubjectDetailBean;
import top.melmenix.dictation.models.SpecialSubjectDetailParams;
import top.melmenix.dictation.models.SpecialSubjectListBean;
import top.melmenix.dictation.models.SpecialSubjectParams;
import top.melmenix.dictation.models.StarKnowWidsBean;
import top.melmenix.dictation.models.StarKnowWidsParams;
import top.melmenix.dictation.models.SubUserBean;
import top.melmenix.dictation.models.SubUserListBean;
import top.melmenix.dictation.models.SubmitEnHearingResultBean;
import top.melmenix.dictation.models.SubmitHearingResultParams;
import top.melmenix.dictation.models.SubmitPlanReadScoreBean;
import top.melmenix.dictation.models.SubmitPlanReadScoreParams;
import top.melmenix.dictation.models.SubmitPronunSoreBean;
import top.melmenix.dictation.models.SubmitPronunSoreParams;
import top.melmenix.dictation.models.SubmitReadingScoreBean;
import top.melmenix.dictation.models.SubmitReadingScoreParams;
import top.melmenix.dictation.models.SubmitReadingWrongwordsBean;
import top.melmenix.dictation.models.SubmitReadingWrongwordsParams;
import top.melmenix.dictation.models.SubmitTextbookScoreBean;
import top.melmenix.dictation.models.SubmitTextbookScoreParams;
import top.melmenix.dictation.models.SubmitTrainingScoreBean;
import top.melmenix.dictation.models.SubmitTrainingScoreParams;
import top.melmenix.dictation.models.TeachClassInfoBean;
import top.melmenix.dictation.models.TeachClassInfoParams;
import top.melmenix.dictation.models.TeachHwHistoryListBean;
import top.melmenix.dictation.models.TeachHwHistoryParams;
import top.melmenix.dictation.models.TeachHwRemindParams;
import top.melmenix.dictation.models.TeachJoinClassBean;
import top.melmenix.dictation.models.TeachJoinClassParams;
import top.melmenix.dictation.models.TeachRemoveStudentParams;
import top.melmenix.dictation.models.TeachStudentsBean;
import top.melmenix.dictation.models.TeachStudentsParams;
import top.melmenix.dictation.models.TextbookCourseBean;
import top.melmenix.dictation.models.TextbookCourseParams;
import top.melmenix.dictation.models.TextbookDetailBean;
import top.melmenix.dictation.models.TextbookDetailParams;
import top.melmenix.dictation.models.TextbookDictLogBean;
import top.melmenix.dictation.models.TextbookDictLogParams;
import top.melmenix.dictation.models.TipsBean;
import top.melmenix.dictation.models.TmpTokenBean;
import top.melmenix.dictation.models.TmpTokenParams;
import top.melmenix.dictation.models.ToneWordItem;
import top.melmenix.dictation.models.TradeResultBean;
import top.melmenix.dictation.models.TradeResultParams;
import top.melmenix.dictation.models.UidAndCidParams;
import top.melmenix.dictation.models.UidChildIdParams;
import top.melmenix.dictation.models.UnreadMsgCountBean;
import top.melmenix.dictation.models.UpdateBookIdParams;
import top.melmenix.dictation.models.UpdateChildAutoHwBean;
import top.melmenix.dictation.models.UpdateChildAutoHwParams;
import top.melmenix.dictation.models.UpdateChildBean;
import top.melmenix.dictation.models.UpdateChildParams;
import top.melmenix.dictation.models.UpdateChildWordsBean;
import top.melmenix.dictation.models.UpdateClassBean;
import top.melmenix.dictation.models.UpdateClassParams;
import top.melmenix.dictation.models.UpdateHandwritePathBean;
import top.melmenix.dictation.models.UpdateHandwritePathParams;
import top.melmenix.dictation.models.UpdateNotifySettingBean;
import top.melmenix.dictation.models.UpdateNotifySettingParams;
import top.melmenix.dictation.models.UpdateRecentBookBean;
import top.melmenix.dictation.models.UpdateRecentBookParams;
import top.melmenix.dictation.models.UploadDownloadFileIdBean;
import top.melmenix.dictation.models.UploadEnSyllablesBean;
import top.melmenix.dictation.models.UploadEnSyllablesParams;
import top.melmenix.dictation.models.UploadTimetableBean;
import top.melmenix.dictation.models.UploadTimetableParams;
import top.melmenix.dictation.models.UserBean;
import top.melmenix.dictation.models.UserInfoByPhoneBean;
import top.melmenix.dictation.models.UserInfoByPhoneParams;
import top.melmenix.dictation.models.UserLogParams;
import top.melmenix.dictation.models.VipPayParams;
import top.melmenix.dictation.models.VipPriceListBean;
import top.melmenix.dictation.models.VoiceListBean;
import top.melmenix.dictation.models.VoiceParams;
import top.melmenix.dictation.models.VoicesBean;
import top.melmenix.dictation.models.WordDictLogBean;
import top.melmenix.dictation.models.WordDictLogParams;
import top.melmenix.dictation.models.WordGameCollectBean;
import top.melmenix.dictation.models.WordGameCollectParams;
import top.melmenix.dictation.models.WordGameDetailBean;
import top.melmenix.dictation.models.WordGameDetailParams;
import top.melmenix.dictation.models.WordGameListBean;
import top.melmenix.dictation.models.WordGameListParams;
import top.melmenix.dictation.models.WordGameOrderBean;
import top.melmenix.dictation.models.WordGameOrderParams;
import top.melmenix.dictation.models.WordGameSubmitBean;
import top.melmenix.dictation.models.WordGameSubmitParams;
import top.melmenix.dictation.models.WordImgListBean;
import top.melmenix.dictation.models.WordImgListParams;
import top.melmenix.dictation.models.WordItem;
import top.melmenix.dictation.models.WordLogBean;
import top.melmenix.dictation.models.WordLogParams;
import top.melmenix.dictation.models.WordsBean;
import top.melmenix.dictation.models.WrongbookFolderBean;
import top.melmenix.dictation.models.WrongbookFolderListBean;
import top.melmenix.dictation.models.WrongbookFolderListParams;
import top.melmenix.dictation.models.WrongbookFolderParams;
import top.melmenix.dictation.models.ZFBPrepayBean;
import top.melmenix.dictation.models.coBookBean;
import top.melmenix.dictation.models.coBookDetailBean;
import top.melmenix.dictation.models.coBookDetailParams;
import top.melmenix.dictation.models.coBookEditorBean;
import top.melmenix.dictation.models.coBookEditorParams;
import top.melmenix.dictation.models.coBookFollowBean;
import top.melmenix.dictation.models.coBookFollowParams;
import top.melmenix.dictation.models.coBookJoinBean;
import top.melmenix.dictation.models.coBookJoinParams;
import top.melmenix.dictation.models.coBookListBean;
import top.melmenix.dictation.models.coBookListParams;
import top.melmenix.dictation.models.coBookParams;
import top.melmenix.dictation.models.coBookStarBean;
import top.melmenix.dictation.models.coBookStarParams;
import top.melmenix.dictation.models.coBookUnitBean;
import top.melmenix.dictation.models.coBookUnitParams;
import top.melmenix.dictation.models.coCnUpdateWordsBean;
import top.melmenix.dictation.models.coCnUpdateWordsParams;
import top.melmenix.dictation.models.coCnWordsBean;
import top.melmenix.dictation.models.coCnWordsParams;
import top.melmenix.dictation.models.coDictListBean;
import top.melmenix.dictation.models.coDictListParams;
import top.melmenix.dictation.models.coEditorListBean;
import top.melmenix.dictation.models.coEditorListParams;
import top.melmenix.dictation.models.coEnUpdateWordsBean;
import top.melmenix.dictation.models.coEnUpdateWordsParams;
import top.melmenix.dictation.models.coEnWordsBean;
import top.melmenix.dictation.models.coFollowingListBean;
import top.melmenix.dictation.models.coFollowingListParams;
import top.melmenix.dictation.models.hearingDictLogParams;
import top.melmenix.dictation.models.markBean;
import top.melmenix.dictation.models.markParams;
import top.melmenix.dictation.models.tpQrScanBean;
import top.melmenix.dictation.models.tpQrScanParams;

public interface ApiService {
    //获取验证码
    @NotNull
    @FormUrlEncoded
    @POST("sendsms")
    Observable<BaseResponse<SendsmsBean>> sendsms(@FieldMap @NotNull Map<String, Object> paramMap);

    //登录
    @NotNull
    @FormUrlEncoded
    @POST("signin")
    Observable<BaseResponse<UserBean>> signin(@FieldMap @NotNull Map<String, Object> paramMap);

    //游客登陆
    @NotNull
    @FormUrlEncoded
    @POST("guest_login")
    Observable<BaseResponse<UserBean>> guestLogin(@FieldMap @NotNull Map<String, Object> paramMap);

    //选择角色
    @NotNull
    @POST("choose")
    Observable<BaseResponse<ChooseBean>> choose(@Body @NotNull ChooseRoleParams params);

    //设置密码
    @NotNull
    @POST("set_pwd")
    Observable<BaseResponse<IdBean>> setPwd(@Body @NotNull SetPwdParams params);

    //注册设备
    @NotNull
    @POST("register_device")
    Observable<BaseResponse<IdBean>> registerDevice(@Body @NotNull RegisterDeviceParams params);

    /**
     * Goes to its own route, register_device2, with a different body class from register_device,
     * yet the reply is the same IdBean envelope, so code that reads the result can be shared
     * between the two.
     */
    @NotNull
    @POST("register_device2")
    Observable<BaseResponse<IdBean>> registerDevice2(@Body @NotNull RegisterDevice2Params params);

    //取消注册设备
    @NotNull
    @POST("unregister")
    Observable<BaseResponse<IdBean>> unregister(@Body @NotNull IdParams params);

    //用户日志
    @NotNull
    @POST("user_log")
    Observable<BaseResponse<Void>> userLog(@Body @NotNull UserLogParams params);

    //获取个人信息
    @NotNull
    @POST("my")
    Observable<BaseResponse<MyBean>> my(@Body @NotNull ChildIdParams params);

    //修改头像
    @NotNull
    @POST("set_avatar")
    Observable<BaseResponse<AvatarParams>> setAvatar(@Body @NotNull AvatarParams params);

    /**
     * The reply is parsed into SetOpenSpeechParams, the same class as the request, as setAvatar
     * does with AvatarParams; whatever fields the server returns are mapped onto a new object of
     * the request class rather than onto a separate bean.
     */
    @NotNull
    @POST("set_open_speech")
    Observable<BaseResponse<SetOpenSpeechParams>> setOpenSpeech(@Body @NotNull SetOpenSpeechParams params);

    //作业历史
    @NotNull
    @POST("hw_history")
    Observable<BaseResponse<HomeworkHistoryListBean>> hwHistory(@Body @NotNull HomeworkHistoryParams params);

    //发布作业
    @NotNull
    @POST("hw_release")
    Observable<BaseResponse<ReleaseHomeworkBean>> releaseHomework(@Body @NotNull HomeworkReleaseParams params);

    //作业详情
    @NotNull
    @POST("hw_detail")
    Observable<BaseResponse<HomeworkBean>> getHomeworkDetail(@Body @NotNull HomeworkDetailParams params);

    /**
     * Has its own request and reply classes, unlike hw_detail above, so the two detail calls
     * cannot be swapped without changing how the caller builds the body and reads the result.
     */
    @NotNull
    @POST("history_detail")
    Observable<BaseResponse<HistoryDetailBean>> historyDetail(@Body @NotNull HistoryDetailParams params);

    /**
     * Uses the En-named EnShareHwParams and EnShareHwBean even though the path is cn_share_hw, so
     * one request object and one parser serve both this route and en_share_hw below.
     */
    @NotNull
    @POST("cn_share_hw")
    Observable<BaseResponse<EnShareHwBean>> cnShareHw(@Body @NotNull EnShareHwParams params);

    /**
     * Signature matches cnShareHw exactly apart from the path, so a caller can choose between them
     * by language and keep the rest of its code unchanged.
     */
    @NotNull
    @POST("en_share_hw")
    Observable<BaseResponse<EnShareHwBean>> enShareHw(@Body @NotNull EnShareHwParams params);

    //作业列表
    @NotNull
    @POST("cn_hw_list")
    Observable<BaseResponse<HwListBean>> cnHwList(@Body @NotNull HwListParams params);

    /**
     * Takes the same HwListParams as cn_hw_list but parses into EnHwListBean, the reply class also
     * used by en_hw_list further down, which takes HomeworkListParams instead.
     */
    @NotNull
    @POST("en_hw_list2")
    Observable<BaseResponse<EnHwListBean>> enHwList2(@Body @NotNull HwListParams params);

    //自动作业生成详情get_auto_hw_detail
    @NotNull
    @POST("get_auto_hw_detail")
    Observable<BaseResponse<GetAutoHwDetailBean>> getAutoHwDetail(@Body @NotNull GetAutoHwDetailParams params);

    //自动作业获取复习作业get_auto_hw_review
    @NotNull
    @POST("get_auto_hw_review")
    Observable<BaseResponse<GetAutoHwReviewBean>> getAutoHwReview(@Body @NotNull GetAutoHwReviewParams params);

    /**
     * Read side, by name, of update_child_auto_hw below; the two routes use separate request and
     * reply classes, so changing one class does not alter how the other call is built or parsed.
     */
    @NotNull
    @POST("get_child_auto_hws")
    Observable<BaseResponse<GetChildAutoHwsBean>> getChildAutoHws(@Body @NotNull GetChildAutoHwsParams params);

    //开启或关闭自动作业
    @NotNull
    @POST("update_child_auto_hw")
    Observable<BaseResponse<UpdateChildAutoHwBean>> updateChildAutoHw(@Body @NotNull UpdateChildAutoHwParams params);

    /**
     * Shares HwCheckBeforeParams with hwCheckBefore2 below; the paths differ only in the trailing
     * 2 and parse into different beans, so moving a caller from one to the other also means
     * changing how it reads the result.
     */
    @NotNull
    @POST("hw_check_before")
    Observable<BaseResponse<HwCheckBeforeBean>> hwCheckBefore(@Body @NotNull HwCheckBeforeParams params);

    /**
     * Same request object as hw_check_before, reply read as HwCheckBefore2Bean; both check-before
     * routes can be fed from one built params object.
     */
    @NotNull
    @POST("hw_check_before2")
    Observable<BaseResponse<HwCheckBefore2Bean>> hwCheckBefore2(@Body @NotNull HwCheckBeforeParams params);

    /**
     * Uses its own HomeworkCheckParams rather than the HwCheckBeforeParams of the two calls above,
     * so the body built for a check-before request cannot be reused here.
     */
    @NotNull
    @POST("hw_check")
    Observable<BaseResponse<HomeworkCheckBean>> hwCheck(@Body @NotNull HomeworkCheckParams params);

    //查看作业详情
    @NotNull
    @POST("cn_hw_detail")
    Observable<BaseResponse<CnHwDetailBean>> cnHwDetail(@Body @NotNull CnHwDetailParams params);

    /**
     * Chinese route by name whose English counterpart is en_hw further down; the two take and
     * return unrelated classes, so code shared between them must branch on language.
     */
    @NotNull
    @POST("cn_hw")
    Observable<BaseResponse<CnHwBean>> cnHw(@Body @NotNull CnHwParams params);
    /**
     * Version one of the English detail route; en_hw_detail2 next uses EnHwDetailParams and
     * EnHwDetailBean instead, so switching versions changes both the body class and the result
     * class.
     */
    @NotNull
    @POST("en_hw_detail")
    Observable<BaseResponse<EnHomeworkBean>> enHwDetail(@Body @NotNull EnHomeworkDetailParams params);
    /**
     * Second version of the English homework detail route, with a body and reply class distinct
     * from en_hw_detail above.
     */
    @NotNull
    @POST("en_hw_detail2")
    Observable<BaseResponse<EnHwDetailBean>> enHwDetail2(@Body @NotNull EnHwDetailParams params);

    /**
     * The Java name keeps the underscore form of the path; callers must use en_hw as written.
     */
    @NotNull
    @POST("en_hw")
    Observable<BaseResponse<EnHwBean>> en_hw(@Body @NotNull EnHwParams params);

    /**
     * Submits through en_handin2 rather than a plain en_handin route; each subscription sends the
     * submission again, so retrying the Observable posts the same EnHandinParams a second time.
     */
    @NotNull
    @POST("en_handin2")
    Observable<BaseResponse<EnSubmitHomeworkBean>> en_handin2(@Body @NotNull EnHandinParams params);

    /**
     * Reuses HomeworkHistoryParams from hw_history but parses into EnHomeworkHistoryListBean, so
     * one request object can query either history and only the result handling differs.
     */
    @NotNull
    @POST("en_hw_history")
    Observable<BaseResponse<EnHomeworkHistoryListBean>> enHwHistory(@Body @NotNull HomeworkHistoryParams params);

    //更改作业点赞状态
    @NotNull
    @POST("hw_like")
    Observable<BaseResponse<HwLikeBean>> hwLike(@Body @NotNull HwLikeParams params);

    //中文作业提交
    @NotNull
    @POST("cn_handin")
    Observable<BaseResponse<CnSubmitHomeworkBean>> cn_handin(@Body @NotNull CnHandinParams params);

    /**
     * Fetches plans with a PlanListParams body; edit_plan_detail, new_plan and get_plan_detail
     * further down work on single plans with their own classes.
     */
    @NotNull
    @POST("plan_list")
    Observable<BaseResponse<PlanListBean>> planList(@Body @NotNull PlanListParams params);

    //获取子账号列表
    @NotNull
    @POST("sub_user_list")
    Observable<BaseResponse<SubUserListBean>> subUserList(@Body @NotNull IdParams params);

    //绑定子账号
    @NotNull
    @POST("bind_sub_user")
    Observable<BaseResponse<SubUserBean>> bindSubUser(@Body @NotNull BindSubAccountParams params);

    //检查版本信息
    @NotNull
    @POST("check_version")
    Observable<BaseResponse<CheckVersionBean>> checkVersion(@Body @NotNull CheckVersionParams params);

    //角色列表
    @NotNull
    @POST("role_list")
    Observable<BaseResponse<RoleListBean>> roleList(@Body @NotNull IdParams params);

    /**
     * The path joins the cn and en prefixes, like cnen_words and cnen_adam_words elsewhere, so
     * this route is not one of the {isEn} prefixed calls.
     */
    @NotNull
    @POST("cnen_list")
    Observable<BaseResponse<CnEnListBean>> cnenList(@Body @NotNull CnEnListParams params);

    /**
     * Reply typed as BaseResponse<Void>: no payload class is mapped, so a caller can use only what
     * BaseResponse itself holds.
     */
    @NotNull
    @POST("update_book_id")
    Observable<BaseResponse<Void>> updateBookId(@Body @NotNull UpdateBookIdParams params);

    //切换教材
    @NotNull
    @POST("change_textbook")
    Observable<BaseResponse<Void>> changeTextbook(@Body @NotNull ChangeTextbookParams params);

    //教材列表
    @NotNull
    @POST("textbook_list")
    Observable<BaseResponse<List<DictationTextbookBean>>> textbookList(@Body @NotNull EmptyParams params);

    //常用书籍列表
    @NotNull
    @POST("recent_book_list")
    Observable<BaseResponse<RecentBookListBean>> recentBookList(@Body @NotNull RecentBookListParams params);

    //isEn 作为接口路径前缀
    @NotNull
    @POST("{isEn}voice_list")
    Observable<BaseResponse<VoiceListBean>> voiceList(@Path("isEn") @NotNull String isEn, @Body @NotNull ChildIdParams params);

    //常用书籍列表更改
    @NotNull
    @POST("update_recent_book")
    Observable<BaseResponse<UpdateRecentBookBean>> updateRecentBook(@Body @NotNull UpdateRecentBookParams params);

    //isEn 作为接口路径前缀
    @NotNull
    @POST("{isEn}rank_list")
    Observable<BaseResponse<RankListBean>> rankList(@Path("isEn") @NotNull String isEn, @Body @NotNull RankListParams params);

    //删除班级内儿童
    @NotNull
    @POST("delete_class_child")
    Observable<BaseResponse<Void>> deleteClassChild(@Body @NotNull DeleteClassChildParams params);

    /**
     * Sends the UidAndCidParams body that couponQuery, showQuery and cnDictList also send, so one
     * built object can serve any of those calls.
     */
    @NotNull
    @POST("index2")
    Observable<BaseResponse<DictationPageBean>> index2(@Body @NotNull UidAndCidParams params);

    //切换角色
    @NotNull
    @POST("change_role")
    Observable<BaseResponse<Void>> changeRole(@Body @NotNull ChangeRoleParams params);

    //班级信息
    @NotNull
    @POST("class_info")
    Observable<BaseResponse<ClassInfoBean>> classInfo(@Body @NotNull ClassInfoParams params);

    //变更班级信息
    @NotNull
    @POST("change_class")
    Observable<BaseResponse<IdBean>> changeClass(@Body @NotNull ChangeClassInfoParams params);

    //通知设置
    @NotNull
    @POST("get_notify_setting")
    Observable<BaseResponse<GetNotifySettingBean>> getNotifySetting(@Body @NotNull GetNotifySettingParams params);

    //更改通知设置
    @NotNull
    @POST("update_notify_setting")
    Observable<BaseResponse<UpdateNotifySettingBean>> updateNotifySetting(@Body @NotNull UpdateNotifySettingParams params);

    /**
     * The Java name reorders the path; the request goes to phone_userinfo.
     */
    @NotNull
    @POST("phone_userinfo")
    Observable<BaseResponse<UserInfoByPhoneBean>> userInfoByPhone(@Body @NotNull UserInfoByPhoneParams params);

    /**
     * Posts to teach_join_class, a route separate from join_class further down, which uses
     * JoinClassParams and JoinClassBean.
     */
    @NotNull
    @POST("teach_join_class")
    Observable<BaseResponse<TeachJoinClassBean>> joinTeachClass(@Body @NotNull TeachJoinClassParams params);

    //绑定手机
    @NotNull
    @POST("bind_phone")
    Observable<BaseResponse<IdBean>> bindPhone(@Body @NotNull BindPhoneParams params);

    /**
     * Replies with the plain IdBean envelope shared with bind_phone above, so both binding calls
     * can be handled alike.
     */
    @NotNull
    @POST("bind_wx")
    Observable<BaseResponse<IdBean>> bindWx(@Body @NotNull BindWxParams params);

    /**
     * Data is a List of IdAndNameBean rather than a wrapper bean, the same shape as school_list
     * below, so both lists can be read the same way.
     */
    @NotNull
    @POST("area")
    Observable<BaseResponse<List<IdAndNameBean>>> area(@Body @NotNull AreaListParams params);

    /**
     * Body ShareSubUserParams, reply ShareSubUserBean; getTmpToken further down has a parameter
     * named after this class but takes TmpTokenParams.
     */
    @NotNull
    @POST("share_sub_user")
    Observable<BaseResponse<ShareSubUserBean>> shareSubUser(@Body @NotNull ShareSubUserParams params);

    /**
     * Both model classes start with a lower-case letter, tpQrScanParams and tpQrScanBean, and must
     * be referenced exactly so.
     */
    @NotNull
    @POST("tp_qr_scan")
    Observable<BaseResponse<tpQrScanBean>> tpQrScan(@Body @NotNull tpQrScanParams params);

    //获取微信支付信息
    @NotNull
    @POST("wx_prepay_id")
    Observable<BaseResponse<PrepayBean>> wxPrepayId(@Body @NotNull VipPayParams params);

    //获取微信交易结果
    @NotNull
    @POST("wx_trade_result")
    Observable<BaseResponse<TradeResultBean>> wxTradeResult(@Body @NotNull TradeResultParams params);

    //获取支付宝支付信息
    @NotNull
    @POST("ali_order_info")
    Observable<BaseResponse<ZFBPrepayBean>> aliOrderInfo(@Body @NotNull VipPayParams params);

    //获取支付宝交易结果
    @NotNull
    @POST("ali_trade_result")
    Observable<BaseResponse<TradeResultBean>> aliTradeResult(@Body @NotNull TradeResultParams params);

    //支付项目列表
    @NotNull
    @POST("price_list2")
    Observable<BaseResponse<VipPriceListBean>> priceList(@Body @NotNull IdParams params);

    /**
     * Has its own request and reply classes and posts to free_dict_times, a route separate from
     * the payment calls above.
     */
    @NotNull
    @POST("free_dict_times")
    Observable<BaseResponse<FreeDictTimesBean>> freeDictTimes(@Body @NotNull FreeDictTimesParams params);

    //获取我的优惠券列表
    @NotNull
    @POST("coupon_list")
    Observable<BaseResponse<CouponListBean>> couponList(@Body @NotNull EmptyParams params);

    /**
     * Sends only UidAndCidParams, the same body class used by index2, show_query and cn_dict_list.
     */
    @NotNull
    @POST("coupon_query")
    Observable<BaseResponse<CouponQueryBean>> couponQuery(@Body @NotNull UidAndCidParams params);

    //赠送优惠券
    @NotNull
    @POST("coupon_give")
    Observable<BaseResponse<GiveCouponBean>> couponGive(@Body @NotNull GiveCouponParams params);

    /**
     * Replies with CouponListBean, the same class as coupon_list, so the reply can be parsed and
     * shown with the same code as the coupon list.
     */
    @NotNull
    @POST("coupon_receive")
    Observable<BaseResponse<CouponListBean>> couponReceive(@Body @NotNull ReceiveCouponParams params);

    //使用优惠券
    @NotNull
    @POST("coupon_use")
    Observable<BaseResponse<CouponUseBean>> couponUse(@Body @NotNull CouponUseParams params);

    /**
     * Shares the UidAndCidParams body with couponQuery just above but parses into ShowQueryBean.
     */
    @NotNull
    @POST("show_query")
    Observable<BaseResponse<ShowQueryBean>> showQuery(@Body @NotNull UidAndCidParams params);

    /**
     * The parameter is named shareSubUserParams but its type is TmpTokenParams; only the type
     * decides what Retrofit serializes.
     */
    @NotNull
    @POST("get_tmp_token")
    Observable<BaseResponse<TmpTokenBean>> getTmpToken(@Body @NotNull TmpTokenParams shareSubUserParams);

    /**
     * ChildWordsCountParams is also the body of en_alphabet below, so the same request object can
     * drive both calls.
     */
    @NotNull
    @POST("child_words_count")
    Observable<BaseResponse<ChildWordsCountBean>> childWordsCount(@Body @NotNull ChildWordsCountParams childWordsCountParams);

    //孩子的字词
    @NotNull
    @POST("child_words")
    Observable<BaseResponse<ChildWordBean>> childWords(@Body @NotNull ChildWordsParams params);

    /**
     * Takes ChildWordsCountParams, a body class named for child word counts, and returns
     * EnAlphabetBean; en_alphabet_voice next takes a dedicated class.
     */
    @NotNull
    @POST("en_alphabet")
    Observable<BaseResponse<EnAlphabetBean>> enAlphabet(@Body @NotNull ChildWordsCountParams childWordsCountParams);

    /**
     * Dedicated EnAlphabetVoiceParams body, unlike en_alphabet above, which borrows
     * ChildWordsCountParams.
     */
    @NotNull
    @POST("en_alphabet_voice")
    Observable<BaseResponse<EnAlphabetVoiceBean>> enAlphabetVoice(@Body @NotNull EnAlphabetVoiceParams enAlphabetVoiceParams);

    /**
     * Separate from teach_join_class above: different route, body and reply classes.
     */
    @NotNull
    @POST("join_class")
    Observable<BaseResponse<JoinClassBean>> joinClass(@Body @NotNull JoinClassParams params);

    /**
     * Returns only the general IdBean used by many create and bind calls here, not a class bean.
     */
    @NotNull
    @POST("add_class")
    Observable<BaseResponse<IdBean>> addClass(@Body @NotNull AddClassInfoParams params);

    //变更儿童信息
    @NotNull
    @POST("update_child")
    Observable<BaseResponse<UpdateChildBean>> updateChild(@Body @NotNull UpdateChildParams params);

    //添加儿童
    @NotNull
    @POST("add_child")
    Observable<BaseResponse<IdBean>> addChild(@Body @NotNull AddChildParams addChildParams);


    //记录用户听写内容
    @NotNull
    @POST("word_dict_log")
    Observable<BaseResponse<WordDictLogBean>> wordDictLog(@Body @NotNull WordDictLogParams params);

    /**
     * A separate route from word_dict_log above, with its own WordLogParams and WordLogBean.
     */
    @NotNull
    @POST("word_log")
    Observable<BaseResponse<WordLogBean>> wordLog(@Body @NotNull WordLogParams params);

    //文件列表
    @NotNull
    @POST("file_list")
    Observable<BaseResponse<FileListBean>> fileList(@Body @NotNull FileListParams params);

    /**
     * Has its own classes; co_dict_list and cn_dict_list further down are separate routes with
     * their own classes.
     */
    @NotNull
    @POST("dict_list")
    Observable<BaseResponse<DictListBean>> dictList(@Body @NotNull DictListParams params);

    /**
     * Posts TextbookCourseParams; the reply class TextbookCourseBean is not shared with any other
     * route in this interface.
     */
    @NotNull
    @POST("textbook_course")
    Observable<BaseResponse<TextbookCourseBean>> textbookCourse(@Body @NotNull TextbookCourseParams params);

    /**
     * The path says press while the classes say Textbook, CnTextbookParams in and
     * CnTextbookListBean out; en_press below follows the same pattern with EnTextbookPrams.
     */
    @NotNull
    @POST("cn_press")
    Observable<BaseResponse<CnTextbookListBean>> cnPress(@Body @NotNull CnTextbookParams params);

    /**
     * Although the path is cnen_adam_words, the reply is SpecialSubjectDetailBean, the class also
     * returned by en_subject_words and cn_subject_words, so the same parsing serves all three.
     */
    @NotNull
    @POST("cnen_adam_words")
    Observable<BaseResponse<SpecialSubjectDetailBean>> cnAdamWords(@Body @NotNull AdamWordsParams params);

    /**
     * Has its own TextbookDictLogParams and TextbookDictLogBean, separate from the word_dict_log
     * and hearing_dict_log routes.
     */
    @NotNull
    @POST("textbook_dict_log")
    Observable<BaseResponse<TextbookDictLogBean>> textbookDictLog(@Body @NotNull TextbookDictLogParams params);

    //新增自定义词汇
    @NotNull
    @POST("custom_words")
    Observable<BaseResponse<WordsBean>> customWords(@Body @NotNull CustomWordsParams params);

    /**
     * The request class hearingDictLogParams starts with a lower-case letter while the reply
     * HearingDictLogBean does not; both names must be used as written.
     */
    @NotNull
    @POST("hearing_dict_log")
    Observable<BaseResponse<HearingDictLogBean>> hearingDictLog(@Body @NotNull hearingDictLogParams params);

    /**
     * Model classes markParams and markBean are lower-case named; the route is the bare path mark.
     */
    @NotNull
    @POST("mark")
    Observable<BaseResponse<markBean>> mark(@Body @NotNull markParams params);

    /**
     * Each subscription resends the score, so retrying this Observable submits the same
     * SubmitPlanReadScoreParams again.
     */
    @NotNull
    @POST("submit_plan_read_score")
    Observable<BaseResponse<SubmitPlanReadScoreBean>> submitPlanReadScore(@Body @NotNull SubmitPlanReadScoreParams params);

    //看图识字
    @NotNull
    @POST("word_img_list")
    Observable<BaseResponse<WordImgListBean>> wordImgList(@Body @NotNull WordImgListParams nameParams);

    //编辑计划
    @NotNull
    @POST("edit_plan_detail")
    Observable<BaseResponse<EditPlanBean>> edit_plan_detail(@Body @NotNull EditPlanParams editPlanParams);

    //新增计划
    @NotNull
    @POST("new_plan")
    Observable<BaseResponse<NewPlanBean>> newPlan(@Body @NotNull NewPlanParams editPlanParams);

    /**
     * Form-encoded: each map entry becomes one field of the POST body, its value turned into a
     * string by Retrofit's string conversion, which is toString unless a converter factory
     * supplies another; a null key or value makes Retrofit throw IllegalArgumentException. Nothing
     * is sent until the Observable is subscribed.
     */
    @NotNull
    @FormUrlEncoded
    @POST("dh")
    Observable<BaseResponse<DhBean>> dh(@FieldMap @NotNull Map<String, Object> paramMap);
    /**
     * Same path and form encoding as dh, but returns a Retrofit Call for code that needs execute()
     * on the current thread or enqueue() with a callback; a Call runs only once, so clone() it to
     * send again.
     */
    @NotNull
    @FormUrlEncoded
    @POST("dh")
    Call<BaseResponse<DhBean>> dhCall(@FieldMap @NotNull Map<String, Object> paramMap);

    //获取某计划详情
    @NotNull
    @POST("get_plan_detail")
    Observable<BaseResponse<GetPlanDetailBean>> getPlanDetail(@Body @NotNull GetPlanDetailParams getPlanDetailParams);

    //创建copybook
    @NotNull
    @POST("build_words")
    Observable<BaseResponse<CreateCopyBookBean>> buildWords(@Body @NotNull CopybookSettingParams params);

    //创建copybook
    @NotNull
    @POST("build_words2")
    Observable<BaseResponse<CreateCopyBookBean>> buildWords2(@Body @NotNull Copybook2SettingParams params);

    /**
     * Shares CopybookBuildParams and CopybookBuildListBean with en_build_query below; only the
     * path differs, so one request object can query either copybook build list.
     */
    @NotNull
    @POST("build_query")
    Observable<BaseResponse<CopybookBuildListBean>> buildQuery(@Body @NotNull CopybookBuildParams params);

    //字帖文件列表
    @NotNull
    @POST("words_file_list")
    Observable<BaseResponse<CopyBookListBean>> wordsFileList(@Body @NotNull CopybookListParams params);

    /**
     * Same request and reply classes as words_file_list above; only the route differs.
     */
    @NotNull
    @POST("words_file_list2")
    Observable<BaseResponse<CopyBookListBean>> wordsFileList2(@Body @NotNull CopybookListParams params);

    /**
     * First of four query_answer routes that all take QueryAnswerParams but parse into different
     * CopybookAnswerBean classes, so moving a caller to another route means changing the result
     * type too.
     */
    @NotNull
    @POST("query_answer")
    Observable<BaseResponse<CopybookAnswerBean>> queryAnswer(@Body @NotNull QueryAnswerParams params);

    /**
     * Same body as query_answer, reply parsed into CopybookAnswerBean2.
     */
    @NotNull
    @POST("query_answer2")
    Observable<BaseResponse<CopybookAnswerBean2>> queryAnswer2(@Body @NotNull QueryAnswerParams params);

    /**
     * Same body as query_answer, reply parsed into CopybookAnswerBean3.
     */
    @NotNull
    @POST("query_answer3")
    Observable<BaseResponse<CopybookAnswerBean3>> queryAnswer3(@Body @NotNull QueryAnswerParams params);

    /**
     * Same body as query_answer, reply parsed into CopybookAnswerBean4.
     */
    @NotNull
    @POST("query_answer4")
    Observable<BaseResponse<CopybookAnswerBean4>> queryAnswer4(@Body @NotNull QueryAnswerParams params);

    //创建copybook
    @NotNull
    @POST("en_build_words")
    Observable<BaseResponse<CreateCopyBookBean>> enBuildWords(@Body @NotNull EnCopybookSettingParams params);

    //获取中文Copybook语音
    @NotNull
    @POST("cn_get_voices")
    Observable<BaseResponse<CnGetVoiceBean>> cnGetVoices(@Body @NotNull CnGetVoiceParams params);

    //获取中文Copybook笔画
    @NotNull
    @POST("cn_get_strokes")
    Observable<BaseResponse<CnGetStrokesBean>> cnGetStrokes(@Body @NotNull GetHandwritePathParams params);

    /**
     * Returns FileListBean like file_list and cn_file_list, but each of the three takes its own
     * params class.
     */
    @NotNull
    @POST("en_file_list")
    Observable<BaseResponse<FileListBean>> enFileList(@Body @NotNull EnFileListParams params);


    /**
     * Takes only UidAndCidParams; cn_dict_detail and cn_dict_handin next take dedicated classes.
     */
    @NotNull
    @POST("cn_dict_list")
    Observable<BaseResponse<CnDictListBean>> cnDictList(@Body @NotNull UidAndCidParams params);

    /**
     * The cn_dict_detail reply is read into CnDictationMatchBean from a CnDictMatchParams body;
     * cn_dict_handin next takes CnDictMatchResultParams.
     */
    @NotNull
    @POST("cn_dict_detail")
    Observable<BaseResponse<CnDictationMatchBean>> cnDictDetail(@Body @NotNull CnDictMatchParams params);

    /**
     * Each subscription sends the hand-in again, so a retry repeats the submission with the same
     * CnDictMatchResultParams.
     */
    @NotNull
    @POST("cn_dict_handin")
    Observable<BaseResponse<CnDictMatchResultBean>> cnDictHandin(@Body @NotNull CnDictMatchResultParams params);

    /**
     * The data part is typed as a plain String instead of a model class, so callers receive it as
     * text.
     */
    @NotNull
    @POST("enable")
    Observable<BaseResponse<String>> enable(@Body @NotNull EnableParams params);

    /**
     * Same route and body as enable, returned as a Retrofit Call for use with execute() or
     * enqueue() outside an Observable chain; each Call can run only once.
     */
    @NotNull
    @POST("enable")
    Call<BaseResponse<String>> enableCall(@Body @NotNull EnableParams params);

    //语音跟读
    @NotNull
    @POST("en_repeat_menu")
    Observable<BaseResponse<EnRepeatMenuBean>> enRepeatMenu(@Body @NotNull EnRepeatMenuParams params);

    /** The same menu asked by press and book alone. */
    @NotNull
    @POST("en_repeat_menu")
    Observable<BaseResponse<EnRepeatMenuBean>> getEnRepeatMenu(@Body @NotNull EnBookWordsParams params);

    //语音跟读
    @NotNull
    @POST("cn_repeat_menu")
    Observable<BaseResponse<CnRepeatMenuBean>> cnRepeatMenu(@Body @NotNull CnRepeatMenuParams params);

    /**
     * Shares EnRepeatWordsParams with en_repeat_voice below: the same request object yields
     * FollowReadingEnRepeatWordsBean here and VoicesBean there.
     */
    @NotNull
    @POST("en_repeat_words")
    Observable<BaseResponse<FollowReadingEnRepeatWordsBean>> enRepeatWords(@Body @NotNull EnRepeatWordsParams params);

    //语音跟读
    @NotNull
    @POST("en_repeat_voice")
    Observable<BaseResponse<VoicesBean>> enRepeatVoice(@Body @NotNull EnRepeatWordsParams params);

    //语音跟读
    @NotNull
    @POST("cn_repeat_words")
    Observable<BaseResponse<CnRepeatWordsBean>> cnRepeatWords(@Body @NotNull CnRepeatWordsParams params);

    /**
     * Takes FilterGameResult2Params and returns FilterGameResult2Bean; the word log for the same
     * game is fetched by filter_game_word_log2 next.
     */
    @NotNull
    @POST("filter_game_result2")
    Observable<BaseResponse<FilterGameResult2Bean>> filterGameResult2(@Body @NotNull FilterGameResult2Params params);

    /**
     * FilterGameWordLog2Params is the body for four word-log routes: this one,
     * pinzi_game_word_log, handwrite_game_word_log and pronunce_game_word_log; only pinzi reuses
     * FilterGameWordLog2Bean as its reply, the others parse into their own beans.
     */
    @NotNull
    @POST("filter_game_word_log2")
    Observable<BaseResponse<FilterGameWordLog2Bean>> filterGameWordLog2(@Body @NotNull FilterGameWordLog2Params params);

    /**
     * Takes PinziGameResultParams and returns PinziGameResultBean; the pinzi word log next borrows
     * the filter game classes instead.
     */
    @NotNull
    @POST("pinzi_game_result")
    Observable<BaseResponse<PinziGameResultBean>> pinziGameResult(@Body @NotNull PinziGameResultParams params);

    /**
     * Borrows both FilterGameWordLog2Params and FilterGameWordLog2Bean, so a change to either
     * class changes this route as well as filter_game_word_log2.
     */
    @NotNull
    @POST("pinzi_game_word_log")
    Observable<BaseResponse<FilterGameWordLog2Bean>> pinziGameWordLog(@Body @NotNull FilterGameWordLog2Params params);

    /**
     * The method name is gePronunGameResult as written; it posts to pronun_game_result, a route
     * separate from pronounce_game_result below.
     */
    @NotNull
    @POST("pronun_game_result")
    Observable<BaseResponse<PronunGameResultBean>> gePronunGameResult(@Body @NotNull PronunGameResultParams params);

    /**
     * Reply HandwriteGameResultBean; the matching word log next takes FilterGameWordLog2Params.
     */
    @NotNull
    @POST("handwrite_game_result")
    Observable<BaseResponse<HandwriteGameResultBean>> getHandwriteGameResult(@Body @NotNull HandwriteGameResultParams params);

    /**
     * Borrows FilterGameWordLog2Params for its body but parses into HandwriteGameWordLogBean.
     */
    @NotNull
    @POST("handwrite_game_word_log")
    Observable<BaseResponse<HandwriteGameWordLogBean>> handwriteGameWordLog(@Body @NotNull FilterGameWordLog2Params params);

    /**
     * Posts to pronounce_game_result, while the word log that follows uses the spelling pronunce
     * in its path, so path strings must be copied exactly.
     */
    @NotNull
    @POST("pronounce_game_result")
    Observable<BaseResponse<PronunceGameResultBean>> getPronounceGameResult(@Body @NotNull PronunceGameResultParams params);

    /**
     * The path is spelled pronunce_game_word_log; the body again borrows FilterGameWordLog2Params.
     */
    @NotNull
    @POST("pronunce_game_word_log")
    Observable<BaseResponse<PronunceGameWordLogBean>> pronunceGameWordLog(@Body @NotNull FilterGameWordLog2Params params);

    /**
     * Has its own WordGameOrderParams and WordGameOrderBean, separate from haus_order further
     * down.
     */
    @NotNull
    @POST("game_order")
    Observable<BaseResponse<WordGameOrderBean>> gameOrder(@Body @NotNull WordGameOrderParams wordGameOrderParams);

    /**
     * Each subscription sends a new delete request, so retrying this Observable posts the same
     * FightDeleteParams again.
     */
    @NotNull
    @POST("fight_delete")
    Observable<BaseResponse<FightDeleteBean>> fightDelete(@Body @NotNull FightDeleteParams fightDeleteParams);

    /**
     * The public modifier is implied for interface methods and changes nothing; the parameter is
     * named fightDetailParams here and in the next three calls whatever its type.
     */
    @NotNull
    @POST("fight_history")
    public Observable<BaseResponse<FightHistoryBean>> getFightHistory(@Body @NotNull FightHistoryParams fightDetailParams);

    /**
     * Body class FightListParams despite the parameter name; only the type affects the request.
     */
    @NotNull
    @POST("fight_list")
    public Observable<BaseResponse<FightListBean>> getFightList(@Body @NotNull FightListParams fightDetailParams);

    /**
     * Returns FightDetailBean; fight_steps next returns the steps under its own classes.
     */
    @NotNull
    @POST("fight_detail")
    public Observable<BaseResponse<FightDetailBean>> getFightDetail(@Body @NotNull FightDetailParams fightDetailParams);

    /**
     * The parameter is again named fightDetailParams but typed FightStepsParams.
     */
    @NotNull
    @POST("fight_steps")
    public Observable<BaseResponse<FightStepsBean>> getFightSteps(@Body @NotNull FightStepsParams fightDetailParams);

    /**
     * Sends one word per request by name; each subscription posts the FightSubmitWordParams again.
     */
    @NotNull
    @POST("fight_submit_word")
    public Observable<BaseResponse<FightSubmitWordBean>> fightSubmitWord(@Body @NotNull FightSubmitWordParams fightSubmitWordParams);

    /**
     * Hands in the fight with FightHandinParams; retrying the Observable resends the hand-in.
     */
    @NotNull
    @POST("fight_handin")
    public Observable<BaseResponse<FightHandinBean>> fightHandin(@Body @NotNull FightHandinParams fightHandinParams);


    /**
     * The class names SubmitPronunSoreParams and SubmitPronunSoreBean are spelled Sore, while the
     * path is submit_pronun_score.
     */
    @NotNull
    @POST("submit_pronun_score")
    Observable<BaseResponse<SubmitPronunSoreBean>> submitPronunScore(@Body @NotNull SubmitPronunSoreParams params);

    /**
     * First of three cn_dictionary routes: menu, words and word detail, each with its own request
     * and reply classes.
     */
    @NotNull
    @POST("cn_dictionary_menu")
    Observable<BaseResponse<CnDictionaryMenuBean>> cnDictionaryMenu(@Body @NotNull CnDictionaryMenuParams params);

    /**
     * Middle route of the cn_dictionary group, between cn_dictionary_menu and
     * cn_dictionary_word_detail.
     */
    @NotNull
    @POST("cn_dictionary_words")
    Observable<BaseResponse<CnDictionaryWordsBean>> cnDictionaryWords(@Body @NotNull CnDictionaryWordsParams params);

    /**
     * Last route of the cn_dictionary group, reading one word's details into
     * CnDictionaryWordDetailBean.
     */
    @NotNull
    @POST("cn_dictionary_word_detail")
    Observable<BaseResponse<CnDictionaryWordDetailBean>> cnDictionaryWordDetail(@Body @NotNull CnDictionaryWordDetailParams params);

    //朗读评分历史
    @NotNull
    @POST("read_score_list")
    Observable<BaseResponse<ReadScoreListBean>> readScoreList(@Body @NotNull ReadScoreListParams params);

    //读文章
    @NotNull
    @POST("read_file")
    Observable<BaseResponse<ReadFileBean>> readFile(@Body @NotNull ReadFileParams params);

    //读文章评分
    @NotNull
    @POST("submit_reading_score")
    Observable<BaseResponse<SubmitReadingScoreBean>> submitReadingScore(@Body @NotNull SubmitReadingScoreParams params);

    /**
     * Has its own SubmitReadingWrongwordsParams and SubmitReadingWrongwordsBean, separate from
     * submit_reading_score above.
     */
    @NotNull
    @POST("submit_reading_wrongwords")
    Observable<BaseResponse<SubmitReadingWrongwordsBean>> submitReadingWrongwords(@Body @NotNull SubmitReadingWrongwordsParams params);

    /**
     * The path says press while the classes say Textbook, as with cn_press and en_press.
     */
    @NotNull
    @POST("press_detail")
    Observable<BaseResponse<TextbookDetailBean>> pressDetail(@Body @NotNull TextbookDetailParams params);

    /**
     * Each subscription sends the game result again, so a retry repeats the submission.
     */
    @NotNull
    @POST("game_submit")
    Observable<BaseResponse<WordGameSubmitBean>> gameSubmit(@Body @NotNull WordGameSubmitParams wordGameSubmitParams);

    /**
     * Writes with UpdateHandwritePathParams; get_handwrite_path next reads with
     * GetHandwritePathParams, a different class.
     */
    @NotNull
    @POST("update_handwrite_path")
    Observable<BaseResponse<UpdateHandwritePathBean>> updateHandwritePath(@Body @NotNull UpdateHandwritePathParams updateHandwritePathParams);


    /**
     * The parameter is named updateHandwritePathParams but typed GetHandwritePathParams, the same
     * body class that cn_get_strokes takes, so one object can request either route.
     */
    @NotNull
    @POST("get_handwrite_path")
    Observable<BaseResponse<GetHandwritePathBean>> getHandwritePath(@Body @NotNull GetHandwritePathParams updateHandwritePathParams);

    /**
     * Returns LangListBean; lang_translate next takes its own LangTranslateParams.
     */
    @NotNull
    @POST("lang_list")
    Observable<BaseResponse<LangListBean>> langList(@Body @NotNull LangListParams langListParams);

    /**
     * Takes LangTranslateParams and returns LangTranslateBean, classes no other route here uses.
     */
    @NotNull
    @POST("lang_translate")
    Observable<BaseResponse<LangTranslateBean>> langTranslate(@Body @NotNull LangTranslateParams langTranslateParams);

    /**
     * The parameter is named langTranslateParams but typed EnWordsQueryParams; the Java name keeps
     * the underscore form of the path.
     */
    @NotNull
    @POST("en_words_query")
    Observable<BaseResponse<EnWordsQueryBean>> en_words_query(@Body @NotNull EnWordsQueryParams langTranslateParams);

    /**
     * The Java name differs from the path: the request goes to en_search_words with
     * SearchWordsParams.
     */
    @NotNull
    @POST("en_search_words")
    Observable<BaseResponse<EnSearchWordBean>> word_query_en(@Body @NotNull SearchWordsParams searchWordsParams);

    /**
     * The request class is spelled EnTextbookPrams and must be referenced so.
     */
    @NotNull
    @POST("en_press")
    Observable<BaseResponse<EnTextbookListBean>> enPress(@Body @NotNull EnTextbookPrams params);

    /**
     * Takes PhoneticsParams, unlike en_phonetic and en_ph_detail further down, which take their
     * own classes.
     */
    @NotNull
    @POST("en_ph_list")
    Observable<BaseResponse<PhListBean>> en_ph_list(@Body @NotNull PhoneticsParams phParams);


    /**
     * Each subscription resends the score; get_training_scores next reads scores with its own
     * classes.
     */
    @NotNull
    @POST("submit_training_score")
    Observable<BaseResponse<SubmitTrainingScoreBean>> submitTrainingScore(@Body @NotNull SubmitTrainingScoreParams submitTrainingScoreParams);

    /**
     * The reply class GetTrainingScoresBean is distinct from SubmitTrainingScoreBean, so reading
     * and submitting scores parse differently.
     */
    @NotNull
    @POST("get_training_scores")
    Observable<BaseResponse<GetTrainingScoresBean>> getTrainingScores(@Body @NotNull GetTrainingScoresParams getTrainingScoresParams);

    /**
     * The data part is a single WordItem rather than a list bean; query_pinyin2 next takes the
     * same QueryPinYinParams and returns QueryPinyinBean.
     */
    @NotNull
    @POST("query_pinyin")
    Observable<BaseResponse<WordItem>> queryPinyin(@Body @NotNull QueryPinYinParams params);

    /**
     * Same body class as query_pinyin, so one object can query either version; only the result
     * type changes.
     */
    @NotNull
    @POST("query_pinyin2")
    Observable<BaseResponse<QueryPinyinBean>> queryPinyin2(@Body @NotNull QueryPinYinParams queryPinyinParams);

    /**
     * The data part is a single ToneWordItem, like query_pinyin's WordItem.
     */
    @NotNull
    @POST("tone_words_query")
    Observable<BaseResponse<ToneWordItem>> queryToneWordsQuery(@Body @NotNull QueryToneWordsParams queryToneWordsParams);

    /**
     * The parameter is named queryToneWordsParams but typed IdAndUidParams; the reply is the
     * general IdBean.
     */
    @NotNull
    @POST("haus_delete")
    Observable<BaseResponse<IdBean>> haus_delete(@Body @NotNull IdAndUidParams queryToneWordsParams);

    /**
     * First of four flashcard routes, list, detail, mark and update, each with its own classes;
     * the Java names keep the underscore form of the paths.
     */
    @NotNull
    @POST("flashcards_list")
    Observable<BaseResponse<FlashcardsListBean>> flashcards_list(@Body @NotNull FlashcardsListParams params);

    /**
     * Detail route of the flashcard group, read into FlashcardDetailBean.
     */
    @NotNull
    @POST("flashcard_detail")
    Observable<BaseResponse<FlashcardDetailBean>> flashcard_detail(@Body @NotNull FlashcardDetailParams params);

    /**
     * Sends a mark by name; retrying the Observable posts the same FlashcardMarkParams again.
     */
    @NotNull
    @POST("flashcard_mark")
    Observable<BaseResponse<FlashcardMarkBean>> flashcard_mark(@Body @NotNull FlashcardMarkParams params);

    /**
     * Update route of the flashcard group; each subscription resends the update.
     */
    @NotNull
    @POST("flashcard_update")
    Observable<BaseResponse<FlashcardUpdateBean>> flashcard_update(@Body @NotNull FlashcardUpdateParams params);

    /**
     * PhoneticDetailsParams is also the body of cn_phonetic further down; the two parse into
     * EnPhoneticDetailsBean and CnPhoneticDetailsBean.
     */
    @NotNull
    @POST("en_phonetic")
    Observable<BaseResponse<EnPhoneticDetailsBean>> en_phonetic(@Body @NotNull PhoneticDetailsParams phParams);

    /**
     * Takes EnPhDetailParams, a different class from the PhoneticsParams of en_ph_list above.
     */
    @NotNull
    @POST("en_ph_detail")
    Observable<BaseResponse<EnPhDetailBean>> en_ph_detail(@Body @NotNull EnPhDetailParams phParams);

    /**
     * Lists games with WordGameListParams; game_detail next reads one game.
     */
    @NotNull
    @POST("game_list")
    Observable<BaseResponse<WordGameListBean>> wordGameList(@Body @NotNull WordGameListParams params);

    /**
     * Takes WordGameDetailParams and reads one game into WordGameDetailBean.
     */
    @NotNull
    @POST("game_detail")
    Observable<BaseResponse<WordGameDetailBean>> wordGameDetail(@Body @NotNull WordGameDetailParams params);

    /**
     * Takes GameFinishBooksParams; its classes are not shared with the other game routes.
     */
    @NotNull
    @POST("game_finish_books")
    Observable<BaseResponse<GameFinishBooksBean>> gameFinishBooks(@Body @NotNull GameFinishBooksParams params);

    /**
     * The parameter is named getTrainingScoresParams but typed UploadEnSyllablesParams; only the
     * type shapes the body.
     */
    @NotNull
    @POST("upload_en_syllables")
    Observable<BaseResponse<UploadEnSyllablesBean>> uploadEnSyllables(@Body @NotNull UploadEnSyllablesParams getTrainingScoresParams);

    /**
     * Both classes, coBookStarParams and coBookStarBean, start with a lower-case letter, as do the
     * other co_ models here.
     */
    @NotNull
    @POST("co_book_star")
    Observable<BaseResponse<coBookStarBean>> coBookStar(@Body @NotNull coBookStarParams params);

    /**
     * The data part is a List of MessageBean rather than a wrapper bean; msg_read next returns
     * UnreadMsgCountBean.
     */
    @NotNull
    @POST("msg_list")
    Observable<BaseResponse<List<MessageBean>>> msgList(@Body @NotNull MessageParams params);

    //消息已读
    @NotNull
    @POST("msg_read")
    Observable<BaseResponse<UnreadMsgCountBean>> msgRead(@Body @NotNull MsgReadParams params);

    /**
     * Takes UidChildIdParams, while child_class_list further down takes IdParams, yet both return
     * ChildClassListBean.
     */
    @NotNull
    @POST("child_class_list2")
    Observable<BaseResponse<ChildClassListBean>> childClassList2(@Body @NotNull UidChildIdParams params);

    /**
     * Returns SnsFlowsBean, the reply class also used by sns_good_flow, sns_class_flow and
     * sns_flow, so one parser handles every feed.
     */
    @NotNull
    @POST("sns_user_flow")
    Observable<BaseResponse<SnsFlowsBean>> snsUserFlow(@Body @NotNull SnsUserListParams params);

    /**
     * Takes coBookJoinParams and returns coBookJoinBean; each subscription sends the join request
     * again.
     */
    @NotNull
    @POST("co_book_join")
    Observable<BaseResponse<coBookJoinBean>> coBookJoin(@Body @NotNull coBookJoinParams params);

    /**
     * Has its own CnHandwriteUnitParams and CnHandwriteUnitBean, not shared with other handwrite
     * routes.
     */
    @NotNull
    @POST("cn_handwrite_unit")
    Observable<BaseResponse<CnHandwriteUnitBean>> cnHandwriteUnit(@Body @NotNull CnHandwriteUnitParams params);

    /**
     * Takes GoalReviewWordsParams; goal_list and goal_detail further down cover the other goal
     * routes.
     */
    @NotNull
    @POST("goal_review_words")
    Observable<BaseResponse<GoalReviewWordsBean>> goalReviewWords(@Body @NotNull GoalReviewWordsParams params);

    /**
     * Each subscription sends a new delete request, so retrying the Observable posts the same
     * HwHistoryDeleteParams again.
     */
    @NotNull
    @POST("hw_history_delete")
    Observable<BaseResponse<HwHistoryDeleteBean>> hwHistoryDelete(@Body @NotNull HwHistoryDeleteParams params);

    /**
     * Takes StarKnowWidsParams and returns StarKnowWidsBean; the class names are used as written.
     */
    @NotNull
    @POST("star_know_wids")
    Observable<BaseResponse<StarKnowWidsBean>> starKnowWids(@Body @NotNull StarKnowWidsParams params);

    /**
     * Returns DubTipsListBean; the other dub routes further down take their own classes.
     */
    @NotNull
    @POST("dub_tips")
    Observable<BaseResponse<DubTipsListBean>> dubTips(@Body @NotNull DubTipsParams params);

    /**
     * Takes HomeworkListParams but returns the same EnHwListBean as en_hw_list2, which takes
     * HwListParams.
     */
    @NotNull
    @POST("en_hw_list")
    Observable<BaseResponse<EnHwListBean>> enHwList(@Body @NotNull HomeworkListParams params);

    /**
     * Chinese counterpart, by name, of co_en_update_words further down; each has its own
     * lower-case classes.
     */
    @NotNull
    @POST("co_cn_update_words")
    Observable<BaseResponse<coCnUpdateWordsBean>> coCnUpdateWords(@Body @NotNull coCnUpdateWordsParams params);

    /**
     * Takes CnGetRadicalsParams, unlike cn_get_strokes above, which borrows
     * GetHandwritePathParams.
     */
    @NotNull
    @POST("cn_get_radicals")
    Observable<BaseResponse<CnGetRadicalsBean>> cnGetRadicals(@Body @NotNull CnGetRadicalsParams params);

    /**
     * Returns GoalListBean; goal_detail and goal_review_words read single goals or their words.
     */
    @NotNull
    @POST("goal_list")
    Observable<BaseResponse<GoalListBean>> goalList(@Body @NotNull GoalListParams params);

    /**
     * Replies with CnWaitingWordsBean, the same class as cn_waiting_words, so the update reply
     * parses like the waiting list.
     */
    @NotNull
    @POST("cn_update_words")
    Observable<BaseResponse<CnWaitingWordsBean>> cnUpdateWords(@Body @NotNull CnUpdateWordsParams params);

    /**
     * Form-encoded like signin and dh: each map entry becomes a form field, and a null key or
     * value makes Retrofit throw IllegalArgumentException.
     */
    @NotNull
    @FormUrlEncoded
    @POST("get_invite_uid")
    Observable<BaseResponse<GetInvitedUidBean>> getInviteUid(@FieldMap @NotNull Map<String, Object> paramMap);

    /**
     * SnsListParams is also the body of sns_fan_list and sns_watching_list, so one object can
     * request any of the three lists.
     */
    @NotNull
    @POST("sns_msg_list")
    Observable<BaseResponse<SnsMsgListBean>> snsMsgList(@Body @NotNull SnsListParams params);

    /**
     * Replies only with IdBean, like dub_upload; each subscription sends the upload again.
     */
    @NotNull
    @POST("en_dub_upload")
    Observable<BaseResponse<IdBean>> enDubUpload(@Body @NotNull EnDubUploadParams params);

    /**
     * Returns CnWaitingSentencesBean, the same class as cn_waiting_sentences, so the update reply
     * parses like the waiting list.
     */
    @NotNull
    @POST("cn_update_sentences")
    Observable<BaseResponse<CnWaitingSentencesBean>> cnUpdateSentences(@Body @NotNull CnUpdateSentencesParams params);

    /**
     * Takes coBookUnitParams and returns coBookUnitBean, named with a lower-case initial.
     */
    @NotNull
    @POST("co_book_unit")
    Observable<BaseResponse<coBookUnitBean>> coBookUnit(@Body @NotNull coBookUnitParams params);

    //isEn 作为接口路径前缀
    @NotNull
    @POST("{isEn}cancel_homework")
    Observable<BaseResponse<CancelHomeworkBean>> cancelHomework(@Path("isEn") @NotNull String isEn, @Body @NotNull CancelHomeworkParams params);

    /**
     * Takes IdParams but returns the same ChildClassListBean as child_class_list2, which takes
     * UidChildIdParams.
     */
    @NotNull
    @POST("child_class_list")
    Observable<BaseResponse<ChildClassListBean>> childClassList(@Body @NotNull IdParams params);

    /**
     * One of four feed routes returning SnsFlowsBean; its body class is SnsGoodFlowDataParams.
     */
    @NotNull
    @POST("sns_good_flow")
    Observable<BaseResponse<SnsFlowsBean>> snsGoodFlow(@Body @NotNull SnsGoodFlowDataParams params);

    /**
     * Returns SnsFlowsBean like the other feeds; its body class is SnsClassFlowDataParams.
     */
    @NotNull
    @POST("sns_class_flow")
    Observable<BaseResponse<SnsFlowsBean>> snsClassFlow(@Body @NotNull SnsClassFlowDataParams params);

    /**
     * Takes DubVoiceParams; dub_voices_words further down takes a separate class.
     */
    @NotNull
    @POST("dub_voice")
    Observable<BaseResponse<DubVoiceBean>> dubVoice(@Body @NotNull DubVoiceParams params);

    /**
     * Lists co books with coBookListParams; co_book_detail and co_book further down read single
     * books.
     */
    @NotNull
    @POST("co_book_list")
    Observable<BaseResponse<coBookListBean>> coBookList(@Body @NotNull coBookListParams params);

    /**
     * Has its own HelpVideoReadParams and HelpVideoReadBean, separate from help_list.
     */
    @NotNull
    @POST("help_video_read")
    Observable<BaseResponse<HelpVideoReadBean>> helpVideoRead(@Body @NotNull HelpVideoReadParams params);

    /**
     * The path says watch while the classes say Follow, SnsFollowParams and SnsFollowBean.
     */
    @NotNull
    @POST("sns_watch")
    Observable<BaseResponse<SnsFollowBean>> snsWatch(@Body @NotNull SnsFollowParams params);

    /**
     * Takes coFollowingListParams; co_book_follow further down uses its own classes.
     */
    @NotNull
    @POST("co_following_list")
    Observable<BaseResponse<coFollowingListBean>> coFollowingList(@Body @NotNull coFollowingListParams params);

    /**
     * English counterpart, by name, of co_cn_update_words above.
     */
    @NotNull
    @POST("co_en_update_words")
    Observable<BaseResponse<coEnUpdateWordsBean>> coEnUpdateWords(@Body @NotNull coEnUpdateWordsParams params);

    /**
     * Takes EnHearingListParams although the path has no en_ prefix; hearing_detail and
     * hearing_history further down also use En-named classes.
     */
    @NotNull
    @POST("hearing_list")
    Observable<BaseResponse<EnHearingListBean>> hearingList(@Body @NotNull EnHearingListParams params);

    /**
     * Takes SnsChallengeParams; sns_challenge_list further down takes its own class.
     */
    @NotNull
    @POST("sns_challenge")
    Observable<BaseResponse<SnsChallengeBean>> snsChallenge(@Body @NotNull SnsChallengeParams params);

    /**
     * The path hearing_result maps to SubmitHearingResultParams in and SubmitEnHearingResultBean
     * out.
     */
    @NotNull
    @POST("hearing_result")
    Observable<BaseResponse<SubmitEnHearingResultBean>> hearingResult(@Body @NotNull SubmitHearingResultParams params);

    /**
     * Takes EnFolderWordParams; wrongbook_folder routes further down use separate classes.
     */
    @NotNull
    @POST("en_folder_words")
    Observable<BaseResponse<EnFolderWordsBean>> enFolderWords(@Body @NotNull EnFolderWordParams params);

    /**
     * Takes EnDictWordsParams; cn_dict_words near the end is the Chinese counterpart by name.
     */
    @NotNull
    @POST("en_dict_words")
    Observable<BaseResponse<EnDictWordsBean>> enDictWords(@Body @NotNull EnDictWordsParams params);

    /**
     * Lists with SpecialSubjectParams; subject_comment near the end uses its own classes.
     */
    @NotNull
    @POST("subject_list")
    Observable<BaseResponse<SpecialSubjectListBean>> subjectList(@Body @NotNull SpecialSubjectParams params);

    /**
     * Takes coEditorListParams; co_book_editor further down uses separate classes.
     */
    @NotNull
    @POST("co_editor_list")
    Observable<BaseResponse<coEditorListBean>> coEditorList(@Body @NotNull coEditorListParams params);

    /**
     * Takes coCnWordsParams, the Chinese-named class, although the path is co_en_words;
     * co_cn_words further down takes the same class.
     */
    @NotNull
    @POST("co_en_words")
    Observable<BaseResponse<coEnWordsBean>> coEnWords(@Body @NotNull coCnWordsParams params);

    /**
     * Returns EnAddCustomWordsBean, the same class as en_update_wrong_words, so both replies parse
     * alike.
     */
    @NotNull
    @POST("en_import_wrong_words")
    Observable<BaseResponse<EnAddCustomWordsBean>> enImportWrongWords(@Body @NotNull EnImportWrongWordsParams params);

    /**
     * Takes EnUserWordsParams; cn_user_words near the end is the Chinese counterpart by name.
     */
    @NotNull
    @POST("en_user_words")
    Observable<BaseResponse<EnUserWordsBean>> enUserWords(@Body @NotNull EnUserWordsParams params);

    /**
     * Each subscription sends the request again, so a retry resends the same
     * ReceiveGoalTaskParams.
     */
    @NotNull
    @POST("receive_goal_task")
    Observable<BaseResponse<ReceiveGoalTaskBean>> receiveGoalTask(@Body @NotNull ReceiveGoalTaskParams params);

    /**
     * Returns LettersBean, the same class as waiting_words further down.
     */
    @NotNull
    @POST("combine_words")
    Observable<BaseResponse<LettersBean>> combineWords(@Body @NotNull CombineWordsParams params);

    /**
     * Shares EnAddCustomWordsBean with en_import_wrong_words above as its reply.
     */
    @NotNull
    @POST("en_update_wrong_words")
    Observable<BaseResponse<EnAddCustomWordsBean>> enUpdateWrongWords(@Body @NotNull EnUpdateWrongWordsParams params);

    /**
     * Returns EnWaitingSentencesBean, the same class as en_waiting_sentences, so the update reply
     * parses like the waiting list.
     */
    @NotNull
    @POST("en_update_sentences")
    Observable<BaseResponse<EnWaitingSentencesBean>> enUpdateSentences(@Body @NotNull EnUpdateSentencesParams params);

    /**
     * Takes EnUpdateDiyWordsParams; en_diy_words further down reads with GetDiyWordsParams.
     */
    @NotNull
    @POST("en_update_diy")
    Observable<BaseResponse<EnUpdateDiyWordsBean>> enUpdateDiy(@Body @NotNull EnUpdateDiyWordsParams params);

    /**
     * Takes the generic ListParams; feedback2 near the end submits with FeedbackParams.
     */
    @NotNull
    @POST("feedback_list")
    Observable<BaseResponse<ReportListBean>> feedbackList(@Body @NotNull ListParams params);

    /**
     * First version of the dub list; dub_list2 near the end takes DubbingList2Params and returns
     * DubList2Bean.
     */
    @NotNull
    @POST("dub_list")
    Observable<BaseResponse<DubListBean>> dubList(@Body @NotNull DubbingListParams params);

    //配音教材
    @NotNull
    @POST("dub_textbook")
    Observable<BaseResponse<DubTextbookBean>> getDubTextbook(@Body @NotNull IdParams params);

    /**
     * Fourth feed returning SnsFlowsBean; its body class is SnsFlowListParams.
     */
    @NotNull
    @POST("sns_flow")
    Observable<BaseResponse<SnsFlowsBean>> snsFlow(@Body @NotNull SnsFlowListParams params);

    /**
     * Takes coCnWordsParams, the same class as co_en_words above, but returns coCnWordsBean.
     */
    @NotNull
    @POST("co_cn_words")
    Observable<BaseResponse<coCnWordsBean>> coCnWords(@Body @NotNull coCnWordsParams params);

    /**
     * The data part is a List of IdAndNameBean, the same shape as area above.
     */
    @NotNull
    @POST("school_list")
    Observable<BaseResponse<List<IdAndNameBean>>> schoolList(@Body @NotNull SchoolParams params);

    /**
     * Takes Copybook2SearchParams and returns Copybook2SearchBean, classes used by no other route
     * here.
     */
    @NotNull
    @POST("search_words2")
    Observable<BaseResponse<Copybook2SearchBean>> searchWords2(@Body @NotNull Copybook2SearchParams params);

    /**
     * Same classes as build_query above; only the path differs.
     */
    @NotNull
    @POST("en_build_query")
    Observable<BaseResponse<CopybookBuildListBean>> enBuildQuery(@Body @NotNull CopybookBuildParams params);

    /**
     * Takes HausDetailParams; haus_list and haus_order further down return HausListBean.
     */
    @NotNull
    @POST("haus_detail")
    Observable<BaseResponse<HausDetailBean>> hausDetail(@Body @NotNull HausDetailParams params);

    /**
     * Detail route for one co book; co_book near the end takes coBookParams.
     */
    @NotNull
    @POST("co_book_detail")
    Observable<BaseResponse<coBookDetailBean>> coBookDetail(@Body @NotNull coBookDetailParams params);

    /**
     * Takes TeachStudentsParams; teach_remove_student near the end removes with its own class.
     */
    @NotNull
    @POST("teach_students")
    Observable<BaseResponse<TeachStudentsBean>> teachStudents(@Body @NotNull TeachStudentsParams params);

    /**
     * Each subscription resends the score, so retrying repeats the submission.
     */
    @NotNull
    @POST("submit_textbook_score")
    Observable<BaseResponse<SubmitTextbookScoreBean>> submitTextbookScore(@Body @NotNull SubmitTextbookScoreParams params);

    /**
     * Takes ChildKnownIdsParams and returns ChildKnownIdsBean.
     */
    @NotNull
    @POST("child_known_ids")
    Observable<BaseResponse<ChildKnownIdsBean>> childKnownIds(@Body @NotNull ChildKnownIdsParams params);

    /**
     * Returns UpdateChildWordsBean, the same class as cn_update_wrong_words.
     */
    @NotNull
    @POST("cn_import_wrong_words")
    Observable<BaseResponse<UpdateChildWordsBean>> cnImportWrongWords(@Body @NotNull CnImportWrongWordsParams params);

    /**
     * Takes coDictListParams; distinct from dict_list and cn_dict_list.
     */
    @NotNull
    @POST("co_dict_list")
    Observable<BaseResponse<coDictListBean>> coDictList(@Body @NotNull coDictListParams params);

    /**
     * Takes EnWrongbookParams even though the path is cn_wrongbook_words; en_wrongbook_words
     * further down takes the same class.
     */
    @NotNull
    @POST("cn_wrongbook_words")
    Observable<BaseResponse<CnWrongbookBean>> cnWrongbookWords(@Body @NotNull EnWrongbookParams params);

    /**
     * The path says like_search while the reply class is FollowSearchListBean.
     */
    @NotNull
    @POST("sns_like_search")
    Observable<BaseResponse<FollowSearchListBean>> snsLikeSearch(@Body @NotNull SnsLikeSearchParams params);

    /**
     * Takes ModifyWords2Params and returns ModifyWords2Bean, classes used by no other route here.
     */
    @NotNull
    @POST("modify_words2")
    Observable<BaseResponse<ModifyWords2Bean>> modifyWords2(@Body @NotNull ModifyWords2Params params);

    /**
     * Takes EnHearingDetailParams although the path has no en_ prefix.
     */
    @NotNull
    @POST("hearing_detail")
    Observable<BaseResponse<EnHearingDetailBean>> hearingDetail(@Body @NotNull EnHearingDetailParams params);

    /**
     * Takes EnReviewWordsParams; cn_review_words further down is the Chinese counterpart by name.
     */
    @NotNull
    @POST("en_review_words")
    Observable<BaseResponse<EnReviewWordsBean>> enReviewWords(@Body @NotNull EnReviewWordsParams params);

    /**
     * Takes SnsChildStatParams and returns SnsChildStatBean.
     */
    @NotNull
    @POST("sns_child_stat")
    Observable<BaseResponse<SnsChildStatBean>> snsChildStat(@Body @NotNull SnsChildStatParams params);

    /**
     * Reads one goal with GoalDetailParams.
     */
    @NotNull
    @POST("goal_detail")
    Observable<BaseResponse<GoalDetailBean>> goalDetail(@Body @NotNull GoalDetailParams params);

    /**
     * GetWaitingParams is also the body of cn_waiting_sentences and cn_waiting_words, so one
     * object can request any of the three.
     */
    @NotNull
    @POST("en_waiting_sentences")
    Observable<BaseResponse<EnWaitingSentencesBean>> enWaitingSentences(@Body @NotNull GetWaitingParams params);

    /**
     * Returns HausListBean, the same class as haus_list further down.
     */
    @NotNull
    @POST("haus_order")
    Observable<BaseResponse<HausListBean>> hausOrder(@Body @NotNull HausOrderParams params);

    /**
     * Takes WrongbookFolderParams; wrongbook_folder_list further down lists folders with its own
     * class.
     */
    @NotNull
    @POST("wrongbook_folder")
    Observable<BaseResponse<WrongbookFolderBean>> wrongbookFolder(@Body @NotNull WrongbookFolderParams params);

    /**
     * Takes DubVoicesWordsParams, separate from dub_voice above.
     */
    @NotNull
    @POST("dub_voices_words")
    Observable<BaseResponse<DubVoicesWordsBean>> dubVoicesWords(@Body @NotNull DubVoicesWordsParams params);

    /**
     * Takes HelpParams and returns HelpsBean.
     */
    @NotNull
    @POST("help_list")
    Observable<BaseResponse<HelpsBean>> helpList(@Body @NotNull HelpParams params);

    /**
     * Takes SnsListParams, shared with sns_msg_list and sns_watching_list.
     */
    @NotNull
    @POST("sns_fan_list")
    Observable<BaseResponse<SnsFanListBean>> snsFanList(@Body @NotNull SnsListParams params);

    /**
     * Takes CnIdiomListParams and returns CnIdiomListBean.
     */
    @NotNull
    @POST("cn_idiom_list")
    Observable<BaseResponse<CnIdiomListBean>> cnIdiomList(@Body @NotNull CnIdiomListParams params);

    /**
     * Takes HearingHistoryParams but returns the En-named EnHearingHistoryListBean.
     */
    @NotNull
    @POST("hearing_history")
    Observable<BaseResponse<EnHearingHistoryListBean>> hearingHistory(@Body @NotNull HearingHistoryParams params);

    /**
     * Returns SpecialSubjectDetailBean like cn_subject_words and cnen_adam_words; the body class
     * is shared with cn_subject_words.
     */
    @NotNull
    @POST("en_subject_words")
    Observable<BaseResponse<SpecialSubjectDetailBean>> enSubjectWords(@Body @NotNull SpecialSubjectDetailParams params);

    /**
     * Takes coBookEditorParams and returns coBookEditorBean.
     */
    @NotNull
    @POST("co_book_editor")
    Observable<BaseResponse<coBookEditorBean>> coBookEditor(@Body @NotNull coBookEditorParams params);

    /**
     * Lists wrongbook folders; wrongbook_folder above uses separate classes.
     */
    @NotNull
    @POST("wrongbook_folder_list")
    Observable<BaseResponse<WrongbookFolderListBean>> wrongbookFolderList(@Body @NotNull WrongbookFolderListParams params);

    /**
     * Takes PhoneticDetailsParams, shared with en_phonetic, but returns CnPhoneticDetailsBean.
     */
    @NotNull
    @POST("cn_phonetic")
    Observable<BaseResponse<CnPhoneticDetailsBean>> cnPhonetic(@Body @NotNull PhoneticDetailsParams params);

    /**
     * Takes GetCountryCityListParams and returns GetCountryCityListBean.
     */
    @NotNull
    @POST("get_country_city_list")
    Observable<BaseResponse<GetCountryCityListBean>> getCountryCityList(@Body @NotNull GetCountryCityListParams params);

    /**
     * Separate from change_class above: different route, body and reply classes.
     */
    @NotNull
    @POST("update_class")
    Observable<BaseResponse<UpdateClassBean>> updateClass(@Body @NotNull UpdateClassParams params);

    /**
     * GetDiyWordsParams is also the body of cn_diy_words further down.
     */
    @NotNull
    @POST("en_diy_words")
    Observable<BaseResponse<EnDiyWordsBean>> enDiyWords(@Body @NotNull GetDiyWordsParams params);

    /**
     * Returns VoicesBean, as do en_repeat_voice, en_voice and en_voice2.
     */
    @NotNull
    @POST("voice")
    Observable<BaseResponse<VoicesBean>> voice(@Body @NotNull VoiceParams params);

    /**
     * The path says download while the reply class is UploadDownloadFileIdBean.
     */
    @NotNull
    @POST("download_file")
    Observable<BaseResponse<UploadDownloadFileIdBean>> downloadFile(@Body @NotNull DownloadFileParams params);

    /**
     * Takes TeachHwHistoryParams and returns TeachHwHistoryListBean, separate from hw_history.
     */
    @NotNull
    @POST("teach_hw_history")
    Observable<BaseResponse<TeachHwHistoryListBean>> teachHwHistory(@Body @NotNull TeachHwHistoryParams params);

    /**
     * Each subscription resends the follow request with the same coBookFollowParams.
     */
    @NotNull
    @POST("co_book_follow")
    Observable<BaseResponse<coBookFollowBean>> coBookFollow(@Body @NotNull coBookFollowParams params);

    /**
     * Replies only with IdBean, like en_dub_upload above.
     */
    @NotNull
    @POST("dub_upload")
    Observable<BaseResponse<IdBean>> dubUpload(@Body @NotNull DubUploadParams params);

    /**
     * Shares GetWaitingParams with en_waiting_sentences and cn_waiting_words.
     */
    @NotNull
    @POST("cn_waiting_sentences")
    Observable<BaseResponse<CnWaitingSentencesBean>> cnWaitingSentences(@Body @NotNull GetWaitingParams params);

    /**
     * Returns LettersBean, the same class as combine_words above.
     */
    @NotNull
    @POST("waiting_words")
    Observable<BaseResponse<LettersBean>> waitingWords(@Body @NotNull GetWaitingWordsParams params);

    /**
     * Takes CnAiReviewParams even though the path is en_ai_review; cn_ai_review further down takes
     * the same class.
     */
    @NotNull
    @POST("en_ai_review")
    Observable<BaseResponse<EnAiReviewBean>> enAiReview(@Body @NotNull CnAiReviewParams params);

    /**
     * Takes EnReadingListParams; en_reading_detail further down reads one item.
     */
    @NotNull
    @POST("en_reading_list")
    Observable<BaseResponse<EnReadingListBean>> enReadingList(@Body @NotNull EnReadingListParams params);

    /**
     * Chinese counterpart, by name, of en_review_words above.
     */
    @NotNull
    @POST("cn_review_words")
    Observable<BaseResponse<CnReviewWordsBean>> cnReviewWords(@Body @NotNull CnReviewWordsParams params);

    /**
     * Takes EnReadingDetailParams and returns EnReadingDetailBean.
     */
    @NotNull
    @POST("en_reading_detail")
    Observable<BaseResponse<EnReadingDetailBean>> enReadingDetail(@Body @NotNull EnReadingDetailParams params);

    /**
     * Takes PronunScoreListParams and returns PronunScoreListBean, separate from read_score_list.
     */
    @NotNull
    @POST("pronun_score_list")
    Observable<BaseResponse<PronunScoreListBean>> pronunScoreList(@Body @NotNull PronunScoreListParams params);

    /**
     * Same CnAiReviewParams body as en_ai_review above; only the reply class differs.
     */
    @NotNull
    @POST("cn_ai_review")
    Observable<BaseResponse<CnAiReviewBean>> cnAiReview(@Body @NotNull CnAiReviewParams params);

    /**
     * child_handwrite_delete at the end uses its own classes for the same data by name.
     */
    @NotNull
    @POST("child_handwrite_data")
    Observable<BaseResponse<ChildHandwriteDataBean>> childHandwriteData(@Body @NotNull ChildHandwriteDataParams params);

    /**
     * Takes EnWrongbookParams, the same class as cn_wrongbook_words.
     */
    @NotNull
    @POST("en_wrongbook_words")
    Observable<BaseResponse<EnWrongbookBean>> enWrongbookWords(@Body @NotNull EnWrongbookParams params);

    /**
     * Takes SnsEmojiQueryParams and returns SnsEmojiQueryBean.
     */
    @NotNull
    @POST("sns_emoji_query")
    Observable<BaseResponse<SnsEmojiQueryBean>> snsEmojiQuery(@Body @NotNull SnsEmojiQueryParams params);

    /**
     * Returns TipsBean, the same class as teach_remove_student.
     */
    @NotNull
    @POST("teach_hw_remind")
    Observable<BaseResponse<TipsBean>> teachHwRemind(@Body @NotNull TeachHwRemindParams params);

    /**
     * Takes SnsListParams, shared with sns_msg_list and sns_fan_list.
     */
    @NotNull
    @POST("sns_watching_list")
    Observable<BaseResponse<SnsWatchingListBean>> snsWatchingList(@Body @NotNull SnsListParams params);

    /**
     * The Java name is shorter than the classes, ReportWordErrorInfoParams and
     * ReportWordErrorInfoBean.
     */
    @NotNull
    @POST("report_word")
    Observable<BaseResponse<ReportWordErrorInfoBean>> reportWord(@Body @NotNull ReportWordErrorInfoParams params);

    /**
     * The path says favorite while the classes say Collect.
     */
    @NotNull
    @POST("game_favorite")
    Observable<BaseResponse<WordGameCollectBean>> gameFavorite(@Body @NotNull WordGameCollectParams params);

    /**
     * Returns UpdateChildWordsBean, the same class as cn_import_wrong_words.
     */
    @NotNull
    @POST("cn_update_wrong_words")
    Observable<BaseResponse<UpdateChildWordsBean>> cnUpdateWrongWords(@Body @NotNull CnUpdateWrongWordsParams params);

    /**
     * Each subscription resends the like with the same SnsLikeParams.
     */
    @NotNull
    @POST("sns_like")
    Observable<BaseResponse<SnsLikeBean>> snsLike(@Body @NotNull SnsLikeParams params);

    /**
     * Shares SpecialSubjectDetailParams with en_subject_words; the reply class is
     * SpecialSubjectDetailBean as well.
     */
    @NotNull
    @POST("cn_subject_words")
    Observable<BaseResponse<SpecialSubjectDetailBean>> cnSubjectWords(@Body @NotNull SpecialSubjectDetailParams params);

    /**
     * Takes SnsChallengeListParams, separate from sns_challenge above.
     */
    @NotNull
    @POST("sns_challenge_list")
    Observable<BaseResponse<SnsChallengeListBean>> snsChallengeList(@Body @NotNull SnsChallengeListParams params);

    /**
     * English counterpart, by name, is en_update_diy above; each has its own classes.
     */
    @NotNull
    @POST("cn_update_diy")
    Observable<BaseResponse<CnUpdateDiyWordsBean>> cnUpdateDiy(@Body @NotNull CnUpdateDiyWordsParams params);

    /**
     * Returns VoicesBean; en_voice2 further down takes EnVoice2Params instead.
     */
    @NotNull
    @POST("en_voice")
    Observable<BaseResponse<VoicesBean>> enVoice(@Body @NotNull EnVoiceParams params);

    /**
     * Returns CnWaitingWordsBean, the same class as cn_update_words above.
     */
    @NotNull
    @POST("cn_waiting_words")
    Observable<BaseResponse<CnWaitingWordsBean>> cnWaitingWords(@Body @NotNull GetWaitingParams params);

    /**
     * Shares GetDiyWordsParams with en_diy_words.
     */
    @NotNull
    @POST("cn_diy_words")
    Observable<BaseResponse<CnDiyWordsBean>> cnDiyWords(@Body @NotNull GetDiyWordsParams params);

    /**
     * Takes CnPyDetailParams and returns CnPyDetailBean.
     */
    @NotNull
    @POST("cn_py_detail")
    Observable<BaseResponse<CnPyDetailBean>> cnPyDetail(@Body @NotNull CnPyDetailParams params);

    /**
     * Takes coBookParams and returns coBookBean.
     */
    @NotNull
    @POST("co_book")
    Observable<BaseResponse<coBookBean>> coBook(@Body @NotNull coBookParams params);

    /**
     * The path says class_schedule while the classes say Timetable, UploadTimetableParams and
     * UploadTimetableBean.
     */
    @NotNull
    @POST("class_schedule")
    Observable<BaseResponse<UploadTimetableBean>> classSchedule(@Body @NotNull UploadTimetableParams params);

    /**
     * Takes CnEnWordsParams; cnen_list above uses CnEnListParams.
     */
    @NotNull
    @POST("cnen_words")
    Observable<BaseResponse<CnEnWordsBean>> cnenWords(@Body @NotNull CnEnWordsParams params);

    /**
     * Chinese counterpart, by name, of en_user_words above.
     */
    @NotNull
    @POST("cn_user_words")
    Observable<BaseResponse<CnUserWordsBean>> cnUserWords(@Body @NotNull CnUserWordsParams params);

    /**
     * Returns FileListBean like file_list and en_file_list.
     */
    @NotNull
    @POST("cn_file_list")
    Observable<BaseResponse<FileListBean>> cnFileList(@Body @NotNull CnFileListParams params);

    /**
     * Takes CnPinyinListParams and returns CnPinyinListBean, separate from the query_pinyin
     * routes.
     */
    @NotNull
    @POST("cn_pinyin_list")
    Observable<BaseResponse<CnPinyinListBean>> cnPinyinList(@Body @NotNull CnPinyinListParams params);

    /**
     * Chinese counterpart, by name, of en_dict_words above.
     */
    @NotNull
    @POST("cn_dict_words")
    Observable<BaseResponse<CnDictWordsBean>> cnDictWords(@Body @NotNull CnDictWordsParams params);

    /**
     * Returns HausListBean, the same class as haus_order.
     */
    @NotNull
    @POST("haus_list")
    Observable<BaseResponse<HausListBean>> hausList(@Body @NotNull HausListParams params);

    /**
     * Returns TipsBean like teach_hw_remind.
     */
    @NotNull
    @POST("teach_remove_student")
    Observable<BaseResponse<TipsBean>> teachRemoveStudent(@Body @NotNull TeachRemoveStudentParams params);

    /**
     * Second version of the dub list, with classes separate from dub_list.
     */
    @NotNull
    @POST("dub_list2")
    Observable<BaseResponse<DubList2Bean>> dubList2(@Body @NotNull DubbingList2Params params);

    /**
     * Takes EnVoice2Params and returns VoicesBean.
     */
    @NotNull
    @POST("en_voice2")
    Observable<BaseResponse<VoicesBean>> enVoice2(@Body @NotNull EnVoice2Params params);

    /**
     * Replies only with IdBean; feedback_list above lists with ListParams.
     */
    @NotNull
    @POST("feedback2")
    Observable<BaseResponse<IdBean>> feedback2(@Body @NotNull FeedbackParams params);

    /**
     * Takes TeachClassInfoParams, separate from class_info above.
     */
    @NotNull
    @POST("teach_class_info")
    Observable<BaseResponse<TeachClassInfoBean>> teachClassInfo(@Body @NotNull TeachClassInfoParams params);

    /**
     * Takes SpecialSubjectCommentParams and returns SpecialSubjectCommentBean.
     */
    @NotNull
    @POST("subject_comment")
    Observable<BaseResponse<SpecialSubjectCommentBean>> subjectComment(@Body @NotNull SpecialSubjectCommentParams params);

    /**
     * Each subscription sends a new delete request, so retrying posts the same
     * ChildHandwriteDeleteParams again.
     */
    @NotNull
    @POST("child_handwrite_delete")
    Observable<BaseResponse<ChildHandwriteDeleteBean>> childHandwriteDelete(@Body @NotNull ChildHandwriteDeleteParams params);

}
