package app.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ha.b0_2;

import wg.l_2;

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
import top.melmenix.dictation.models.ChildWordsCountBean;
import top.melmenix.dictation.models.ChildWordsCountParams;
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
import top.melmenix.dictation.models.Copybook2SearchBean;
import top.melmenix.dictation.models.Copybook2SearchParams;
import top.melmenix.dictation.models.Copybook2SettingParams;
import top.melmenix.dictation.models.CopybookAnswerBean;
import top.melmenix.dictation.models.CopybookAnswerBean2;
import top.melmenix.dictation.models.CopybookAnswerBean3;
import top.melmenix.dictation.models.CopybookAnswerBean4;
import top.melmenix.dictation.models.CopybookBuildListBean;
import top.melmenix.dictation.models.CopybookBuildParams;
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
import top.melmenix.dictation.models.DownloadFileParams;
import top.melmenix.dictation.models.DubList2Bean;
import top.melmenix.dictation.models.DubListBean;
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
import top.melmenix.dictation.models.HomeworkCheckBean;
import top.melmenix.dictation.models.HomeworkCheckParams;
import top.melmenix.dictation.models.HomeworkHistoryListBean;
import top.melmenix.dictation.models.HomeworkHistoryParams;
import top.melmenix.dictation.models.HomeworkListParams;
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
    @l_2
    @FormUrlEncoded
    @POST("sendsms")
    b0_2<BaseResponse<SendsmsBean>> sendsms(@FieldMap @l_2 Map<String, Object> paramMap);

    //登录
    @l_2
    @FormUrlEncoded
    @POST("signin")
    b0_2<BaseResponse<UserBean>> signin(@FieldMap @l_2 Map<String, Object> paramMap);

    //游客登陆
    @l_2
    @FormUrlEncoded
    @POST("guest_login")
    b0_2<BaseResponse<UserBean>> guestLogin(@FieldMap @l_2 Map<String, Object> paramMap);

    //选择角色
    @l_2
    @POST("choose")
    b0_2<BaseResponse<ChooseBean>> choose(@Body @l_2 ChooseRoleParams params);

    //设置密码
    @l_2
    @POST("set_pwd")
    b0_2<BaseResponse<IdBean>> setPwd(@Body @l_2 SetPwdParams params);

    //注册设备
    @l_2
    @POST("register_device")
    b0_2<BaseResponse<IdBean>> registerDevice(@Body @l_2 RegisterDeviceParams params);

    /**
     * A separate route from registerDevice with its own RegisterDevice2Params. Both parse into
     * IdBean, so that bean must fit both replies.
     */
    @l_2
    @POST("register_device2")
    b0_2<BaseResponse<IdBean>> registerDevice2(@Body @l_2 RegisterDevice2Params params);

    //取消注册设备
    @l_2
    @POST("unregister")
    b0_2<BaseResponse<IdBean>> unregister(@Body @l_2 IdParams params);

    //用户日志
    @l_2
    @POST("user_log")
    b0_2<BaseResponse<Void>> userLog(@Body @l_2 UserLogParams params);

    //获取个人信息
    @l_2
    @POST("my")
    b0_2<BaseResponse<MyBean>> my(@Body @l_2 ChildIdParams params);

    //修改头像
    @l_2
    @POST("set_avatar")
    b0_2<BaseResponse<AvatarParams>> setAvatar(@Body @l_2 AvatarParams params);

    /**
     * Like setAvatar above, this uses the request class, here SetOpenSpeechParams, as the response
     * payload type too. A field added to or renamed in that class changes both what is sent and
     * what is parsed back.
     */
    @l_2
    @POST("set_open_speech")
    b0_2<BaseResponse<SetOpenSpeechParams>> setOpenSpeech(@Body @l_2 SetOpenSpeechParams params);

    //作业历史
    @l_2
    @POST("hw_history")
    b0_2<BaseResponse<HomeworkHistoryListBean>> hwHistory(@Body @l_2 HomeworkHistoryParams params);

    @l_2
    @POST("history_detail")
    b0_2<BaseResponse<HistoryDetailBean>> historyDetail(@Body @l_2 HistoryDetailParams params);

    /**
     * The Chinese share route uses the En-named EnShareHwParams and EnShareHwBean, the same pair
     * as en_share_hw below. A change to either class affects the Chinese and English share calls
     * together.
     */
    @l_2
    @POST("cn_share_hw")
    b0_2<BaseResponse<EnShareHwBean>> cnShareHw(@Body @l_2 EnShareHwParams params);

    /**
     * English twin of cnShareHw; the two routes share both the request and the response class.
     */
    @l_2
    @POST("en_share_hw")
    b0_2<BaseResponse<EnShareHwBean>> enShareHw(@Body @l_2 EnShareHwParams params);

    //作业列表
    @l_2
    @POST("cn_hw_list")
    b0_2<BaseResponse<HwListBean>> cnHwList(@Body @l_2 HwListParams params);

    /**
     * Posts to en_hw_list2 with HwListParams, the same request class as cnHwList. The en_hw_list
     * route further down takes HomeworkListParams instead, yet both return EnHwListBean, so the
     * route is what decides which request shape is expected.
     */
    @l_2
    @POST("en_hw_list2")
    b0_2<BaseResponse<EnHwListBean>> enHwList2(@Body @l_2 HwListParams params);

    //自动作业生成详情get_auto_hw_detail
    @l_2
    @POST("get_auto_hw_detail")
    b0_2<BaseResponse<GetAutoHwDetailBean>> getAutoHwDetail(@Body @l_2 GetAutoHwDetailParams params);

    //自动作业获取复习作业get_auto_hw_review
    @l_2
    @POST("get_auto_hw_review")
    b0_2<BaseResponse<GetAutoHwReviewBean>> getAutoHwReview(@Body @l_2 GetAutoHwReviewParams params);

    @l_2
    @POST("get_child_auto_hws")
    b0_2<BaseResponse<GetChildAutoHwsBean>> getChildAutoHws(@Body @l_2 GetChildAutoHwsParams params);

    //开启或关闭自动作业
    @l_2
    @POST("update_child_auto_hw")
    b0_2<BaseResponse<UpdateChildAutoHwBean>> updateChildAutoHw(@Body @l_2 UpdateChildAutoHwParams params);

    /**
     * hw_check_before and hw_check_before2 send the same HwCheckBeforeParams but parse into
     * different beans. The request does not tell them apart; choose the route by the reply shape
     * the caller reads.
     */
    @l_2
    @POST("hw_check_before")
    b0_2<BaseResponse<HwCheckBeforeBean>> hwCheckBefore(@Body @l_2 HwCheckBeforeParams params);

    /**
     * Same request class as hwCheckBefore. Only the route and the response bean,
     * HwCheckBefore2Bean, differ.
     */
    @l_2
    @POST("hw_check_before2")
    b0_2<BaseResponse<HwCheckBefore2Bean>> hwCheckBefore2(@Body @l_2 HwCheckBeforeParams params);

    /**
     * Unlike the two hw_check_before calls, this one sends HomeworkCheckParams and parses into
     * HomeworkCheckBean.
     */
    @l_2
    @POST("hw_check")
    b0_2<BaseResponse<HomeworkCheckBean>> hwCheck(@Body @l_2 HomeworkCheckParams params);

    //查看作业详情
    @l_2
    @POST("cn_hw_detail")
    b0_2<BaseResponse<CnHwDetailBean>> cnHwDetail(@Body @l_2 CnHwDetailParams params);

    @l_2
    @POST("cn_hw")
    b0_2<BaseResponse<CnHwBean>> cnHw(@Body @l_2 CnHwParams params);
    /**
     * en_hw_detail and en_hw_detail2 are separate routes with separate request and response
     * classes; a field moved between EnHomeworkDetailParams and EnHwDetailParams is not seen by
     * the other route.
     */
    @l_2
    @POST("en_hw_detail")
    b0_2<BaseResponse<EnHomeworkBean>> enHwDetail(@Body @l_2 EnHomeworkDetailParams params);
    /**
     * Second detail route for English homework; it uses EnHwDetailParams and EnHwDetailBean, not
     * the pair used by enHwDetail.
     */
    @l_2
    @POST("en_hw_detail2")
    b0_2<BaseResponse<EnHwDetailBean>> enHwDetail2(@Body @l_2 EnHwDetailParams params);

    /**
     * The method name keeps the route's snake_case form, en_hw. The Chinese counterpart is cnHw
     * with CnHwParams and CnHwBean.
     */
    @l_2
    @POST("en_hw")
    b0_2<BaseResponse<EnHwBean>> en_hw(@Body @l_2 EnHwParams params);

    /**
     * Posts to en_handin2 with EnHandinParams. The Chinese hand-in, cn_handin, uses separate
     * CnHandinParams and CnSubmitHomeworkBean, so the two submission flows share no classes.
     */
    @l_2
    @POST("en_handin2")
    b0_2<BaseResponse<EnSubmitHomeworkBean>> en_handin2(@Body @l_2 EnHandinParams params);

    /**
     * Shares HomeworkHistoryParams with hwHistory above, but parses into EnHomeworkHistoryListBean
     * instead of HomeworkHistoryListBean.
     */
    @l_2
    @POST("en_hw_history")
    b0_2<BaseResponse<EnHomeworkHistoryListBean>> enHwHistory(@Body @l_2 HomeworkHistoryParams params);

    //更改作业点赞状态
    @l_2
    @POST("hw_like")
    b0_2<BaseResponse<HwLikeBean>> hwLike(@Body @l_2 HwLikeParams params);

    //中文作业提交
    @l_2
    @POST("cn_handin")
    b0_2<BaseResponse<CnSubmitHomeworkBean>> cn_handin(@Body @l_2 CnHandinParams params);

    @l_2
    @POST("plan_list")
    b0_2<BaseResponse<PlanListBean>> planList(@Body @l_2 PlanListParams params);

    //获取子账号列表
    @l_2
    @POST("sub_user_list")
    b0_2<BaseResponse<SubUserListBean>> subUserList(@Body @l_2 IdParams params);

    //绑定子账号
    @l_2
    @POST("bind_sub_user")
    b0_2<BaseResponse<SubUserBean>> bindSubUser(@Body @l_2 BindSubAccountParams params);

    //检查版本信息
    @l_2
    @POST("check_version")
    b0_2<BaseResponse<CheckVersionBean>> checkVersion(@Body @l_2 CheckVersionParams params);

    //角色列表
    @l_2
    @POST("role_list")
    b0_2<BaseResponse<RoleListBean>> roleList(@Body @l_2 IdParams params);

    /**
     * Unlike the {isEn} routes, this path has no prefix placeholder, so one fixed URL serves
     * whatever CnEnListParams carries.
     */
    @l_2
    @POST("cnen_list")
    b0_2<BaseResponse<CnEnListBean>> cnenList(@Body @l_2 CnEnListParams params);

    /**
     * The payload is typed Void, so callers can rely only on the BaseResponse wrapper itself; no
     * data value reaches them.
     */
    @l_2
    @POST("update_book_id")
    b0_2<BaseResponse<Void>> updateBookId(@Body @l_2 UpdateBookIdParams params);

    //常用书籍列表
    @l_2
    @POST("recent_book_list")
    b0_2<BaseResponse<RecentBookListBean>> recentBookList(@Body @l_2 RecentBookListParams params);

    //isEn 作为接口路径前缀
    @l_2
    @POST("{isEn}voice_list")
    b0_2<BaseResponse<VoiceListBean>> voiceList(@Path("isEn") @l_2 String isEn, @Body @l_2 ChildIdParams params);

    //常用书籍列表更改
    @l_2
    @POST("update_recent_book")
    b0_2<BaseResponse<UpdateRecentBookBean>> updateRecentBook(@Body @l_2 UpdateRecentBookParams params);

    //isEn 作为接口路径前缀
    @l_2
    @POST("{isEn}rank_list")
    b0_2<BaseResponse<RankListBean>> rankList(@Path("isEn") @l_2 String isEn, @Body @l_2 RankListParams params);

    //删除班级内儿童
    @l_2
    @POST("delete_class_child")
    b0_2<BaseResponse<Void>> deleteClassChild(@Body @l_2 DeleteClassChildParams params);

    /**
     * UidAndCidParams is also sent by couponQuery, showQuery and cnDictList, so a field added to
     * it goes out with all four requests.
     */
    @l_2
    @POST("index2")
    b0_2<BaseResponse<DictationPageBean>> index2(@Body @l_2 UidAndCidParams params);

    //切换角色
    @l_2
    @POST("change_role")
    b0_2<BaseResponse<Void>> changeRole(@Body @l_2 ChangeRoleParams params);

    //班级信息
    @l_2
    @POST("class_info")
    b0_2<BaseResponse<ClassInfoBean>> classInfo(@Body @l_2 ClassInfoParams params);

    //变更班级信息
    @l_2
    @POST("change_class")
    b0_2<BaseResponse<IdBean>> changeClass(@Body @l_2 ChangeClassInfoParams params);

    //通知设置
    @l_2
    @POST("get_notify_setting")
    b0_2<BaseResponse<GetNotifySettingBean>> getNotifySetting(@Body @l_2 GetNotifySettingParams params);

    //更改通知设置
    @l_2
    @POST("update_notify_setting")
    b0_2<BaseResponse<UpdateNotifySettingBean>> updateNotifySetting(@Body @l_2 UpdateNotifySettingParams params);

    /**
     * The method name and the route differ: userInfoByPhone posts to phone_userinfo. Renaming the
     * method is harmless; the route string is what has to match the server.
     */
    @l_2
    @POST("phone_userinfo")
    b0_2<BaseResponse<UserInfoByPhoneBean>> userInfoByPhone(@Body @l_2 UserInfoByPhoneParams params);

    /**
     * joinTeachClass posts to teach_join_class; joinClass further down is a separate route with
     * its own JoinClassParams and JoinClassBean.
     */
    @l_2
    @POST("teach_join_class")
    b0_2<BaseResponse<TeachJoinClassBean>> joinTeachClass(@Body @l_2 TeachJoinClassParams params);

    //绑定手机
    @l_2
    @POST("bind_phone")
    b0_2<BaseResponse<IdBean>> bindPhone(@Body @l_2 BindPhoneParams params);

    /**
     * Parses into IdBean like bindPhone above; the two differ only in route and request class.
     */
    @l_2
    @POST("bind_wx")
    b0_2<BaseResponse<IdBean>> bindWx(@Body @l_2 BindWxParams params);

    /**
     * The payload is a bare list, BaseResponse<List<IdAndNameBean>>, so the data part of the reply
     * must be a JSON array rather than an object. schoolList below uses the same shape.
     */
    @l_2
    @POST("area")
    b0_2<BaseResponse<List<IdAndNameBean>>> area(@Body @l_2 AreaListParams params);

    @l_2
    @POST("share_sub_user")
    b0_2<BaseResponse<ShareSubUserBean>> shareSubUser(@Body @l_2 ShareSubUserParams params);

    @l_2
    @POST("tp_qr_scan")
    b0_2<BaseResponse<tpQrScanBean>> tpQrScan(@Body @l_2 tpQrScanParams params);

    //获取微信支付信息
    @l_2
    @POST("wx_prepay_id")
    b0_2<BaseResponse<PrepayBean>> wxPrepayId(@Body @l_2 VipPayParams params);

    //获取微信交易结果
    @l_2
    @POST("wx_trade_result")
    b0_2<BaseResponse<TradeResultBean>> wxTradeResult(@Body @l_2 TradeResultParams params);

    //获取支付宝支付信息
    @l_2
    @POST("ali_order_info")
    b0_2<BaseResponse<ZFBPrepayBean>> aliOrderInfo(@Body @l_2 VipPayParams params);

    //获取支付宝交易结果
    @l_2
    @POST("ali_trade_result")
    b0_2<BaseResponse<TradeResultBean>> aliTradeResult(@Body @l_2 TradeResultParams params);

    //支付项目列表
    @l_2
    @POST("price_list2")
    b0_2<BaseResponse<VipPriceListBean>> priceList(@Body @l_2 IdParams params);

    @l_2
    @POST("free_dict_times")
    b0_2<BaseResponse<FreeDictTimesBean>> freeDictTimes(@Body @l_2 FreeDictTimesParams params);

    //获取我的优惠券列表
    @l_2
    @POST("coupon_list")
    b0_2<BaseResponse<CouponListBean>> couponList(@Body @l_2 EmptyParams params);

    /**
     * Sends UidAndCidParams, the same class as index2, showQuery and cnDictList.
     */
    @l_2
    @POST("coupon_query")
    b0_2<BaseResponse<CouponQueryBean>> couponQuery(@Body @l_2 UidAndCidParams params);

    //赠送优惠券
    @l_2
    @POST("coupon_give")
    b0_2<BaseResponse<GiveCouponBean>> couponGive(@Body @l_2 GiveCouponParams params);

    /**
     * Receiving a coupon parses into CouponListBean, the same bean as couponList, so any change to
     * that bean must fit both the list reply and the receive reply.
     */
    @l_2
    @POST("coupon_receive")
    b0_2<BaseResponse<CouponListBean>> couponReceive(@Body @l_2 ReceiveCouponParams params);

    //使用优惠券
    @l_2
    @POST("coupon_use")
    b0_2<BaseResponse<CouponUseBean>> couponUse(@Body @l_2 CouponUseParams params);

    /**
     * Sends UidAndCidParams, shared with index2, couponQuery and cnDictList.
     */
    @l_2
    @POST("show_query")
    b0_2<BaseResponse<ShowQueryBean>> showQuery(@Body @l_2 UidAndCidParams params);

    @l_2
    @POST("get_tmp_token")
    b0_2<BaseResponse<TmpTokenBean>> getTmpToken(@Body @l_2 TmpTokenParams shareSubUserParams);

    /**
     * ChildWordsCountParams is also sent by enAlphabet below, so extending it adds the field to
     * both requests.
     */
    @l_2
    @POST("child_words_count")
    b0_2<BaseResponse<ChildWordsCountBean>> childWordsCount(@Body @l_2 ChildWordsCountParams childWordsCountParams);

    /**
     * Reuses ChildWordsCountParams from childWordsCount while parsing into EnAlphabetBean.
     */
    @l_2
    @POST("en_alphabet")
    b0_2<BaseResponse<EnAlphabetBean>> enAlphabet(@Body @l_2 ChildWordsCountParams childWordsCountParams);

    @l_2
    @POST("en_alphabet_voice")
    b0_2<BaseResponse<EnAlphabetVoiceBean>> enAlphabetVoice(@Body @l_2 EnAlphabetVoiceParams enAlphabetVoiceParams);

    @l_2
    @POST("join_class")
    b0_2<BaseResponse<JoinClassBean>> joinClass(@Body @l_2 JoinClassParams params);

    @l_2
    @POST("add_class")
    b0_2<BaseResponse<IdBean>> addClass(@Body @l_2 AddClassInfoParams params);

    //变更儿童信息
    @l_2
    @POST("update_child")
    b0_2<BaseResponse<UpdateChildBean>> updateChild(@Body @l_2 UpdateChildParams params);

    //添加儿童
    @l_2
    @POST("add_child")
    b0_2<BaseResponse<IdBean>> addChild(@Body @l_2 AddChildParams addChildParams);


    //记录用户听写内容
    @l_2
    @POST("word_dict_log")
    b0_2<BaseResponse<WordDictLogBean>> wordDictLog(@Body @l_2 WordDictLogParams params);

    @l_2
    @POST("word_log")
    b0_2<BaseResponse<WordLogBean>> wordLog(@Body @l_2 WordLogParams params);

    //文件列表
    @l_2
    @POST("file_list")
    b0_2<BaseResponse<FileListBean>> fileList(@Body @l_2 FileListParams params);

    @l_2
    @POST("dict_list")
    b0_2<BaseResponse<DictListBean>> dictList(@Body @l_2 DictListParams params);

    @l_2
    @POST("textbook_course")
    b0_2<BaseResponse<TextbookCourseBean>> textbookCourse(@Body @l_2 TextbookCourseParams params);

    @l_2
    @POST("cn_press")
    b0_2<BaseResponse<CnTextbookListBean>> cnPress(@Body @l_2 CnTextbookParams params);

    /**
     * Posts to cnen_adam_words and parses into SpecialSubjectDetailBean, the same bean as
     * enSubjectWords and cnSubjectWords, so these three replies must keep one shape.
     */
    @l_2
    @POST("cnen_adam_words")
    b0_2<BaseResponse<SpecialSubjectDetailBean>> cnAdamWords(@Body @l_2 AdamWordsParams params);

    @l_2
    @POST("textbook_dict_log")
    b0_2<BaseResponse<TextbookDictLogBean>> textbookDictLog(@Body @l_2 TextbookDictLogParams params);

    //新增自定义词汇
    @l_2
    @POST("custom_words")
    b0_2<BaseResponse<WordsBean>> customWords(@Body @l_2 CustomWordsParams params);

    @l_2
    @POST("hearing_dict_log")
    b0_2<BaseResponse<HearingDictLogBean>> hearingDictLog(@Body @l_2 hearingDictLogParams params);

    @l_2
    @POST("mark")
    b0_2<BaseResponse<markBean>> mark(@Body @l_2 markParams params);

    @l_2
    @POST("submit_plan_read_score")
    b0_2<BaseResponse<SubmitPlanReadScoreBean>> submitPlanReadScore(@Body @l_2 SubmitPlanReadScoreParams params);

    //看图识字
    @l_2
    @POST("word_img_list")
    b0_2<BaseResponse<WordImgListBean>> wordImgList(@Body @l_2 WordImgListParams nameParams);

    //编辑计划
    @l_2
    @POST("edit_plan_detail")
    b0_2<BaseResponse<EditPlanBean>> edit_plan_detail(@Body @l_2 EditPlanParams editPlanParams);

    //新增计划
    @l_2
    @POST("new_plan")
    b0_2<BaseResponse<NewPlanBean>> newPlan(@Body @l_2 NewPlanParams editPlanParams);

    /**
     * Each map entry becomes one form field, and its value is sent in string form. Retrofit
     * rejects a null map, a null key or a null value with IllegalArgumentException when the
     * request is built, so callers must leave absent entries out rather than put null. This method
     * and dhCall below post to the same "dh" route and differ only in return type.
     */
    @l_2
    @FormUrlEncoded
    @POST("dh")
    b0_2<BaseResponse<DhBean>> dh(@FieldMap @l_2 Map<String, Object> paramMap);
    /**
     * Same route and the same map rules as dh above, but this returns a plain Retrofit Call. It
     * can be run synchronously with execute() or queued. A Call instance runs only once, so a
     * retry needs clone(). If the path of only one of the pair is changed, the two calls reach
     * different routes.
     */
    @l_2
    @FormUrlEncoded
    @POST("dh")
    Call<BaseResponse<DhBean>> dhCall(@FieldMap @l_2 Map<String, Object> paramMap);

    //获取某计划详情
    @l_2
    @POST("get_plan_detail")
    b0_2<BaseResponse<GetPlanDetailBean>> getPlanDetail(@Body @l_2 GetPlanDetailParams getPlanDetailParams);

    //创建copybook
    @l_2
    @POST("build_words")
    b0_2<BaseResponse<CreateCopyBookBean>> buildWords(@Body @l_2 CopybookSettingParams params);

    //创建copybook
    @l_2
    @POST("build_words2")
    b0_2<BaseResponse<CreateCopyBookBean>> buildWords2(@Body @l_2 Copybook2SettingParams params);

    /**
     * buildQuery and enBuildQuery share CopybookBuildParams and CopybookBuildListBean; only the
     * route differs, so a change to either class affects both.
     */
    @l_2
    @POST("build_query")
    b0_2<BaseResponse<CopybookBuildListBean>> buildQuery(@Body @l_2 CopybookBuildParams params);

    /**
     * query_answer through query_answer4 all send QueryAnswerParams and differ only in route and
     * response bean, CopybookAnswerBean through CopybookAnswerBean4. The numeric suffix of the
     * route has to stay paired with its bean, or the reply is parsed into the wrong shape.
     */
    @l_2
    @POST("query_answer")
    b0_2<BaseResponse<CopybookAnswerBean>> queryAnswer(@Body @l_2 QueryAnswerParams params);

    /**
     * Same params as queryAnswer; the reply parses into CopybookAnswerBean2.
     */
    @l_2
    @POST("query_answer2")
    b0_2<BaseResponse<CopybookAnswerBean2>> queryAnswer2(@Body @l_2 QueryAnswerParams params);

    /**
     * Same params as queryAnswer; the reply parses into CopybookAnswerBean3.
     */
    @l_2
    @POST("query_answer3")
    b0_2<BaseResponse<CopybookAnswerBean3>> queryAnswer3(@Body @l_2 QueryAnswerParams params);

    /**
     * Same params as queryAnswer; the reply parses into CopybookAnswerBean4.
     */
    @l_2
    @POST("query_answer4")
    b0_2<BaseResponse<CopybookAnswerBean4>> queryAnswer4(@Body @l_2 QueryAnswerParams params);

    //创建copybook
    @l_2
    @POST("en_build_words")
    b0_2<BaseResponse<CreateCopyBookBean>> enBuildWords(@Body @l_2 EnCopybookSettingParams params);

    //获取中文Copybook语音
    @l_2
    @POST("cn_get_voices")
    b0_2<BaseResponse<CnGetVoiceBean>> cnGetVoices(@Body @l_2 CnGetVoiceParams params);

    //获取中文Copybook笔画
    @l_2
    @POST("cn_get_strokes")
    b0_2<BaseResponse<CnGetStrokesBean>> cnGetStrokes(@Body @l_2 GetHandwritePathParams params);

    /**
     * Parses into FileListBean like fileList and cnFileList; each of the three routes has its own
     * params class while the reply shape stays shared.
     */
    @l_2
    @POST("en_file_list")
    b0_2<BaseResponse<FileListBean>> enFileList(@Body @l_2 EnFileListParams params);


    /**
     * Sends UidAndCidParams, shared with index2, couponQuery and showQuery.
     */
    @l_2
    @POST("cn_dict_list")
    b0_2<BaseResponse<CnDictListBean>> cnDictList(@Body @l_2 UidAndCidParams params);

    /**
     * The detail step sends CnDictMatchParams and parses into CnDictationMatchBean; the hand-in
     * below uses a different pair, CnDictMatchResultParams and CnDictMatchResultBean.
     */
    @l_2
    @POST("cn_dict_detail")
    b0_2<BaseResponse<CnDictationMatchBean>> cnDictDetail(@Body @l_2 CnDictMatchParams params);

    @l_2
    @POST("cn_dict_handin")
    b0_2<BaseResponse<CnDictMatchResultBean>> cnDictHandin(@Body @l_2 CnDictMatchResultParams params);

    /**
     * The payload is typed String, so the data part of the reply must deserialize as a string.
     * enableCall below posts the same EnableParams to the same route.
     */
    @l_2
    @POST("enable")
    b0_2<BaseResponse<String>> enable(@Body @l_2 EnableParams params);

    /**
     * Plain Call twin of enable on the same route and with the same params. It can be executed or
     * queued only once per instance and must be cloned to retry.
     */
    @l_2
    @POST("enable")
    Call<BaseResponse<String>> enableCall(@Body @l_2 EnableParams params);

    //语音跟读
    @l_2
    @POST("en_repeat_menu")
    b0_2<BaseResponse<EnRepeatMenuBean>> enRepeatMenu(@Body @l_2 EnRepeatMenuParams params);

    //语音跟读
    @l_2
    @POST("cn_repeat_menu")
    b0_2<BaseResponse<CnRepeatMenuBean>> cnRepeatMenu(@Body @l_2 CnRepeatMenuParams params);

    /**
     * en_repeat_words parses into FollowReadingEnRepeatWordsBean. The en_repeat_voice route sends
     * the same EnRepeatWordsParams but parses into VoicesBean.
     */
    @l_2
    @POST("en_repeat_words")
    b0_2<BaseResponse<FollowReadingEnRepeatWordsBean>> enRepeatWords(@Body @l_2 EnRepeatWordsParams params);

    //语音跟读
    @l_2
    @POST("en_repeat_voice")
    b0_2<BaseResponse<VoicesBean>> enRepeatVoice(@Body @l_2 EnRepeatWordsParams params);

    //语音跟读
    @l_2
    @POST("cn_repeat_words")
    b0_2<BaseResponse<CnRepeatWordsBean>> cnRepeatWords(@Body @l_2 CnRepeatWordsParams params);

    @l_2
    @POST("filter_game_result2")
    b0_2<BaseResponse<FilterGameResult2Bean>> filterGameResult2(@Body @l_2 FilterGameResult2Params params);

    /**
     * FilterGameWordLog2Params is shared by the filter, pinzi, handwrite and pronunce word-log
     * calls; a field change there alters all four requests.
     */
    @l_2
    @POST("filter_game_word_log2")
    b0_2<BaseResponse<FilterGameWordLog2Bean>> filterGameWordLog2(@Body @l_2 FilterGameWordLog2Params params);

    @l_2
    @POST("pinzi_game_result")
    b0_2<BaseResponse<PinziGameResultBean>> pinziGameResult(@Body @l_2 PinziGameResultParams params);

    /**
     * Sends FilterGameWordLog2Params and parses into FilterGameWordLog2Bean, the same pair as
     * filterGameWordLog2.
     */
    @l_2
    @POST("pinzi_game_word_log")
    b0_2<BaseResponse<FilterGameWordLog2Bean>> pinziGameWordLog(@Body @l_2 FilterGameWordLog2Params params);

    /**
     * pronun_game_result and pronounce_game_result below are distinct routes, each with its own
     * params and response class.
     */
    @l_2
    @POST("pronun_game_result")
    b0_2<BaseResponse<PronunGameResultBean>> gePronunGameResult(@Body @l_2 PronunGameResultParams params);

    @l_2
    @POST("handwrite_game_result")
    b0_2<BaseResponse<HandwriteGameResultBean>> getHandwriteGameResult(@Body @l_2 HandwriteGameResultParams params);

    /**
     * Sends the shared FilterGameWordLog2Params but parses into its own HandwriteGameWordLogBean.
     */
    @l_2
    @POST("handwrite_game_word_log")
    b0_2<BaseResponse<HandwriteGameWordLogBean>> handwriteGameWordLog(@Body @l_2 FilterGameWordLog2Params params);

    @l_2
    @POST("pronounce_game_result")
    b0_2<BaseResponse<PronunceGameResultBean>> getPronounceGameResult(@Body @l_2 PronunceGameResultParams params);

    /**
     * The route string is requested exactly as written. It differs from "pronounce_game_result"
     * used by getPronounceGameResult, so editing either string sends that call to a different URL.
     * FilterGameWordLog2Params is also used by the filter, pinzi and handwrite word-log calls.
     */
    @l_2
    @POST("pronunce_game_word_log")
    b0_2<BaseResponse<PronunceGameWordLogBean>> pronunceGameWordLog(@Body @l_2 FilterGameWordLog2Params params);

    @l_2
    @POST("game_order")
    b0_2<BaseResponse<WordGameOrderBean>> gameOrder(@Body @l_2 WordGameOrderParams wordGameOrderParams);

    @l_2
    @POST("fight_delete")
    b0_2<BaseResponse<FightDeleteBean>> fightDelete(@Body @l_2 FightDeleteParams fightDeleteParams);

    @l_2
    @POST("fight_history")
    public b0_2<BaseResponse<FightHistoryBean>> getFightHistory(@Body @l_2 FightHistoryParams fightDetailParams);

    @l_2
    @POST("fight_list")
    public b0_2<BaseResponse<FightListBean>> getFightList(@Body @l_2 FightListParams fightDetailParams);

    @l_2
    @POST("fight_detail")
    public b0_2<BaseResponse<FightDetailBean>> getFightDetail(@Body @l_2 FightDetailParams fightDetailParams);

    @l_2
    @POST("fight_steps")
    public b0_2<BaseResponse<FightStepsBean>> getFightSteps(@Body @l_2 FightStepsParams fightDetailParams);

    @l_2
    @POST("fight_submit_word")
    public b0_2<BaseResponse<FightSubmitWordBean>> fightSubmitWord(@Body @l_2 FightSubmitWordParams fightSubmitWordParams);

    @l_2
    @POST("fight_handin")
    public b0_2<BaseResponse<FightHandinBean>> fightHandin(@Body @l_2 FightHandinParams fightHandinParams);


    @l_2
    @POST("submit_pronun_score")
    b0_2<BaseResponse<SubmitPronunSoreBean>> submitPronunScore(@Body @l_2 SubmitPronunSoreParams params);

    @l_2
    @POST("cn_dictionary_menu")
    b0_2<BaseResponse<CnDictionaryMenuBean>> cnDictionaryMenu(@Body @l_2 CnDictionaryMenuParams params);

    @l_2
    @POST("cn_dictionary_words")
    b0_2<BaseResponse<CnDictionaryWordsBean>> cnDictionaryWords(@Body @l_2 CnDictionaryWordsParams params);

    @l_2
    @POST("cn_dictionary_word_detail")
    b0_2<BaseResponse<CnDictionaryWordDetailBean>> cnDictionaryWordDetail(@Body @l_2 CnDictionaryWordDetailParams params);

    //朗读评分历史
    @l_2
    @POST("read_score_list")
    b0_2<BaseResponse<ReadScoreListBean>> readScoreList(@Body @l_2 ReadScoreListParams params);

    //读文章
    @l_2
    @POST("read_file")
    b0_2<BaseResponse<ReadFileBean>> readFile(@Body @l_2 ReadFileParams params);

    //读文章评分
    @l_2
    @POST("submit_reading_score")
    b0_2<BaseResponse<SubmitReadingScoreBean>> submitReadingScore(@Body @l_2 SubmitReadingScoreParams params);

    @l_2
    @POST("submit_reading_wrongwords")
    b0_2<BaseResponse<SubmitReadingWrongwordsBean>> submitReadingWrongwords(@Body @l_2 SubmitReadingWrongwordsParams params);

    @l_2
    @POST("press_detail")
    b0_2<BaseResponse<TextbookDetailBean>> pressDetail(@Body @l_2 TextbookDetailParams params);

    @l_2
    @POST("game_submit")
    b0_2<BaseResponse<WordGameSubmitBean>> gameSubmit(@Body @l_2 WordGameSubmitParams wordGameSubmitParams);

    @l_2
    @POST("update_handwrite_path")
    b0_2<BaseResponse<UpdateHandwritePathBean>> updateHandwritePath(@Body @l_2 UpdateHandwritePathParams updateHandwritePathParams);


    @l_2
    @POST("get_handwrite_path")
    b0_2<BaseResponse<GetHandwritePathBean>> getHandwritePath(@Body @l_2 GetHandwritePathParams updateHandwritePathParams);

    @l_2
    @POST("lang_list")
    b0_2<BaseResponse<LangListBean>> langList(@Body @l_2 LangListParams langListParams);

    @l_2
    @POST("lang_translate")
    b0_2<BaseResponse<LangTranslateBean>> langTranslate(@Body @l_2 LangTranslateParams langTranslateParams);

    @l_2
    @POST("en_words_query")
    b0_2<BaseResponse<EnWordsQueryBean>> en_words_query(@Body @l_2 EnWordsQueryParams langTranslateParams);

    /**
     * The method name and the route differ: word_query_en posts to en_search_words and sends
     * SearchWordsParams.
     */
    @l_2
    @POST("en_search_words")
    b0_2<BaseResponse<EnSearchWordBean>> word_query_en(@Body @l_2 SearchWordsParams searchWordsParams);

    @l_2
    @POST("en_press")
    b0_2<BaseResponse<EnTextbookListBean>> enPress(@Body @l_2 EnTextbookPrams params);

    @l_2
    @POST("en_ph_list")
    b0_2<BaseResponse<PhListBean>> en_ph_list(@Body @l_2 PhoneticsParams phParams);


    @l_2
    @POST("submit_training_score")
    b0_2<BaseResponse<SubmitTrainingScoreBean>> submitTrainingScore(@Body @l_2 SubmitTrainingScoreParams submitTrainingScoreParams);

    @l_2
    @POST("get_training_scores")
    b0_2<BaseResponse<GetTrainingScoresBean>> getTrainingScores(@Body @l_2 GetTrainingScoresParams getTrainingScoresParams);

    /**
     * queryPinyin and queryPinyin2 send the same QueryPinYinParams. This one parses the payload as
     * a single WordItem, and the second one parses it as QueryPinyinBean.
     */
    @l_2
    @POST("query_pinyin")
    b0_2<BaseResponse<WordItem>> queryPinyin(@Body @l_2 QueryPinYinParams params);

    /**
     * Same request class as queryPinyin; only the route and the response bean differ.
     */
    @l_2
    @POST("query_pinyin2")
    b0_2<BaseResponse<QueryPinyinBean>> queryPinyin2(@Body @l_2 QueryPinYinParams queryPinyinParams);

    @l_2
    @POST("tone_words_query")
    b0_2<BaseResponse<ToneWordItem>> queryToneWordsQuery(@Body @l_2 QueryToneWordsParams queryToneWordsParams);

    /**
     * Takes IdAndUidParams and parses into IdBean.
     */
    @l_2
    @POST("haus_delete")
    b0_2<BaseResponse<IdBean>> haus_delete(@Body @l_2 IdAndUidParams queryToneWordsParams);

    @l_2
    @POST("flashcards_list")
    b0_2<BaseResponse<FlashcardsListBean>> flashcards_list(@Body @l_2 FlashcardsListParams params);

    @l_2
    @POST("flashcard_detail")
    b0_2<BaseResponse<FlashcardDetailBean>> flashcard_detail(@Body @l_2 FlashcardDetailParams params);

    @l_2
    @POST("flashcard_mark")
    b0_2<BaseResponse<FlashcardMarkBean>> flashcard_mark(@Body @l_2 FlashcardMarkParams params);

    @l_2
    @POST("flashcard_update")
    b0_2<BaseResponse<FlashcardUpdateBean>> flashcard_update(@Body @l_2 FlashcardUpdateParams params);

    /**
     * PhoneticDetailsParams is shared with cnPhonetic, so both phonetic routes take the same
     * request shape.
     */
    @l_2
    @POST("en_phonetic")
    b0_2<BaseResponse<EnPhoneticDetailsBean>> en_phonetic(@Body @l_2 PhoneticDetailsParams phParams);

    @l_2
    @POST("en_ph_detail")
    b0_2<BaseResponse<EnPhDetailBean>> en_ph_detail(@Body @l_2 EnPhDetailParams phParams);

    @l_2
    @POST("game_list")
    b0_2<BaseResponse<WordGameListBean>> wordGameList(@Body @l_2 WordGameListParams params);

    @l_2
    @POST("game_detail")
    b0_2<BaseResponse<WordGameDetailBean>> wordGameDetail(@Body @l_2 WordGameDetailParams params);

    @l_2
    @POST("game_finish_books")
    b0_2<BaseResponse<GameFinishBooksBean>> gameFinishBooks(@Body @l_2 GameFinishBooksParams params);

    @l_2
    @POST("upload_en_syllables")
    b0_2<BaseResponse<UploadEnSyllablesBean>> uploadEnSyllables(@Body @l_2 UploadEnSyllablesParams getTrainingScoresParams);

    @l_2
    @POST("co_book_star")
    b0_2<BaseResponse<coBookStarBean>> coBookStar(@Body @l_2 coBookStarParams params);

    /**
     * The payload is a bare list of MessageBean, so the data part of the reply must be a JSON
     * array.
     */
    @l_2
    @POST("msg_list")
    b0_2<BaseResponse<List<MessageBean>>> msgList(@Body @l_2 MessageParams params);

    /**
     * child_class_list2 sends UidChildIdParams, while child_class_list below sends IdParams; both
     * parse into ChildClassListBean.
     */
    @l_2
    @POST("child_class_list2")
    b0_2<BaseResponse<ChildClassListBean>> childClassList2(@Body @l_2 UidChildIdParams params);

    /**
     * SnsFlowsBean is shared by sns_user_flow, sns_good_flow, sns_class_flow and sns_flow, so a
     * change to it must fit all four feeds.
     */
    @l_2
    @POST("sns_user_flow")
    b0_2<BaseResponse<SnsFlowsBean>> snsUserFlow(@Body @l_2 SnsUserListParams params);

    @l_2
    @POST("co_book_join")
    b0_2<BaseResponse<coBookJoinBean>> coBookJoin(@Body @l_2 coBookJoinParams params);

    @l_2
    @POST("cn_handwrite_unit")
    b0_2<BaseResponse<CnHandwriteUnitBean>> cnHandwriteUnit(@Body @l_2 CnHandwriteUnitParams params);

    @l_2
    @POST("goal_review_words")
    b0_2<BaseResponse<GoalReviewWordsBean>> goalReviewWords(@Body @l_2 GoalReviewWordsParams params);

    @l_2
    @POST("hw_history_delete")
    b0_2<BaseResponse<HwHistoryDeleteBean>> hwHistoryDelete(@Body @l_2 HwHistoryDeleteParams params);

    @l_2
    @POST("star_know_wids")
    b0_2<BaseResponse<StarKnowWidsBean>> starKnowWids(@Body @l_2 StarKnowWidsParams params);

    @l_2
    @POST("dub_tips")
    b0_2<BaseResponse<DubTipsListBean>> dubTips(@Body @l_2 DubTipsParams params);

    /**
     * en_hw_list takes HomeworkListParams, unlike enHwList2, which sends HwListParams. Both parse
     * into EnHwListBean, so a change to that bean must fit the replies of both routes.
     */
    @l_2
    @POST("en_hw_list")
    b0_2<BaseResponse<EnHwListBean>> enHwList(@Body @l_2 HomeworkListParams params);

    @l_2
    @POST("co_cn_update_words")
    b0_2<BaseResponse<coCnUpdateWordsBean>> coCnUpdateWords(@Body @l_2 coCnUpdateWordsParams params);

    @l_2
    @POST("cn_get_radicals")
    b0_2<BaseResponse<CnGetRadicalsBean>> cnGetRadicals(@Body @l_2 CnGetRadicalsParams params);

    @l_2
    @POST("goal_list")
    b0_2<BaseResponse<GoalListBean>> goalList(@Body @l_2 GoalListParams params);

    /**
     * The update route parses into CnWaitingWordsBean, the same bean as cnWaitingWords, so the
     * reply after an update has the same shape as the waiting list.
     */
    @l_2
    @POST("cn_update_words")
    b0_2<BaseResponse<CnWaitingWordsBean>> cnUpdateWords(@Body @l_2 CnUpdateWordsParams params);

    /**
     * Form-encoded like sendsms and dh, so the same rules apply: null map, key or value is
     * rejected when the request is built, and each value is sent in string form. The route is
     * get_invite_uid while the response bean is GetInvitedUidBean.
     */
    @l_2
    @FormUrlEncoded
    @POST("get_invite_uid")
    b0_2<BaseResponse<GetInvitedUidBean>> getInviteUid(@FieldMap @l_2 Map<String, Object> paramMap);

    /**
     * SnsListParams is also sent by snsFanList and snsWatchingList, so a field added to it reaches
     * all three list routes.
     */
    @l_2
    @POST("sns_msg_list")
    b0_2<BaseResponse<SnsMsgListBean>> snsMsgList(@Body @l_2 SnsListParams params);

    @l_2
    @POST("en_dub_upload")
    b0_2<BaseResponse<IdBean>> enDubUpload(@Body @l_2 EnDubUploadParams params);

    /**
     * Parses into CnWaitingSentencesBean, the same bean as cnWaitingSentences.
     */
    @l_2
    @POST("cn_update_sentences")
    b0_2<BaseResponse<CnWaitingSentencesBean>> cnUpdateSentences(@Body @l_2 CnUpdateSentencesParams params);

    @l_2
    @POST("co_book_unit")
    b0_2<BaseResponse<coBookUnitBean>> coBookUnit(@Body @l_2 coBookUnitParams params);

    //isEn 作为接口路径前缀
    @l_2
    @POST("{isEn}cancel_homework")
    b0_2<BaseResponse<CancelHomeworkBean>> cancelHomework(@Path("isEn") @l_2 String isEn, @Body @l_2 CancelHomeworkParams params);

    /**
     * Sends IdParams, the same class used by unregister, subUserList, roleList and priceList, and
     * shares ChildClassListBean with childClassList2.
     */
    @l_2
    @POST("child_class_list")
    b0_2<BaseResponse<ChildClassListBean>> childClassList(@Body @l_2 IdParams params);

    /**
     * Parses into the shared SnsFlowsBean.
     */
    @l_2
    @POST("sns_good_flow")
    b0_2<BaseResponse<SnsFlowsBean>> snsGoodFlow(@Body @l_2 SnsGoodFlowDataParams params);

    /**
     * Parses into the shared SnsFlowsBean.
     */
    @l_2
    @POST("sns_class_flow")
    b0_2<BaseResponse<SnsFlowsBean>> snsClassFlow(@Body @l_2 SnsClassFlowDataParams params);

    @l_2
    @POST("dub_voice")
    b0_2<BaseResponse<DubVoiceBean>> dubVoice(@Body @l_2 DubVoiceParams params);

    @l_2
    @POST("co_book_list")
    b0_2<BaseResponse<coBookListBean>> coBookList(@Body @l_2 coBookListParams params);

    @l_2
    @POST("help_video_read")
    b0_2<BaseResponse<HelpVideoReadBean>> helpVideoRead(@Body @l_2 HelpVideoReadParams params);

    @l_2
    @POST("sns_watch")
    b0_2<BaseResponse<SnsFollowBean>> snsWatch(@Body @l_2 SnsFollowParams params);

    @l_2
    @POST("co_following_list")
    b0_2<BaseResponse<coFollowingListBean>> coFollowingList(@Body @l_2 coFollowingListParams params);

    @l_2
    @POST("co_en_update_words")
    b0_2<BaseResponse<coEnUpdateWordsBean>> coEnUpdateWords(@Body @l_2 coEnUpdateWordsParams params);

    @l_2
    @POST("hearing_list")
    b0_2<BaseResponse<EnHearingListBean>> hearingList(@Body @l_2 EnHearingListParams params);

    @l_2
    @POST("sns_challenge")
    b0_2<BaseResponse<SnsChallengeBean>> snsChallenge(@Body @l_2 SnsChallengeParams params);

    @l_2
    @POST("hearing_result")
    b0_2<BaseResponse<SubmitEnHearingResultBean>> hearingResult(@Body @l_2 SubmitHearingResultParams params);

    @l_2
    @POST("en_folder_words")
    b0_2<BaseResponse<EnFolderWordsBean>> enFolderWords(@Body @l_2 EnFolderWordParams params);

    @l_2
    @POST("en_dict_words")
    b0_2<BaseResponse<EnDictWordsBean>> enDictWords(@Body @l_2 EnDictWordsParams params);

    @l_2
    @POST("subject_list")
    b0_2<BaseResponse<SpecialSubjectListBean>> subjectList(@Body @l_2 SpecialSubjectParams params);

    @l_2
    @POST("co_editor_list")
    b0_2<BaseResponse<coEditorListBean>> coEditorList(@Body @l_2 coEditorListParams params);

    /**
     * Sends coCnWordsParams, the same class as coCnWords; the English and Chinese word lists
     * differ only in route and reply bean.
     */
    @l_2
    @POST("co_en_words")
    b0_2<BaseResponse<coEnWordsBean>> coEnWords(@Body @l_2 coCnWordsParams params);

    /**
     * Parses into EnAddCustomWordsBean, the same bean as enUpdateWrongWords.
     */
    @l_2
    @POST("en_import_wrong_words")
    b0_2<BaseResponse<EnAddCustomWordsBean>> enImportWrongWords(@Body @l_2 EnImportWrongWordsParams params);

    @l_2
    @POST("en_user_words")
    b0_2<BaseResponse<EnUserWordsBean>> enUserWords(@Body @l_2 EnUserWordsParams params);

    @l_2
    @POST("receive_goal_task")
    b0_2<BaseResponse<ReceiveGoalTaskBean>> receiveGoalTask(@Body @l_2 ReceiveGoalTaskParams params);

    /**
     * Parses into LettersBean, the same bean as waitingWords.
     */
    @l_2
    @POST("combine_words")
    b0_2<BaseResponse<LettersBean>> combineWords(@Body @l_2 CombineWordsParams params);

    /**
     * Shares EnAddCustomWordsBean with enImportWrongWords.
     */
    @l_2
    @POST("en_update_wrong_words")
    b0_2<BaseResponse<EnAddCustomWordsBean>> enUpdateWrongWords(@Body @l_2 EnUpdateWrongWordsParams params);

    /**
     * Parses into EnWaitingSentencesBean, the same bean as enWaitingSentences.
     */
    @l_2
    @POST("en_update_sentences")
    b0_2<BaseResponse<EnWaitingSentencesBean>> enUpdateSentences(@Body @l_2 EnUpdateSentencesParams params);

    @l_2
    @POST("en_update_diy")
    b0_2<BaseResponse<EnUpdateDiyWordsBean>> enUpdateDiy(@Body @l_2 EnUpdateDiyWordsParams params);

    @l_2
    @POST("feedback_list")
    b0_2<BaseResponse<ReportListBean>> feedbackList(@Body @l_2 ListParams params);

    @l_2
    @POST("dub_list")
    b0_2<BaseResponse<DubListBean>> dubList(@Body @l_2 DubbingListParams params);

    /**
     * Parses into the shared SnsFlowsBean.
     */
    @l_2
    @POST("sns_flow")
    b0_2<BaseResponse<SnsFlowsBean>> snsFlow(@Body @l_2 SnsFlowListParams params);

    @l_2
    @POST("co_cn_words")
    b0_2<BaseResponse<coCnWordsBean>> coCnWords(@Body @l_2 coCnWordsParams params);

    /**
     * Bare-list payload like area above. The element type IdAndNameBean is shared, so changing it
     * changes both replies.
     */
    @l_2
    @POST("school_list")
    b0_2<BaseResponse<List<IdAndNameBean>>> schoolList(@Body @l_2 SchoolParams params);

    @l_2
    @POST("search_words2")
    b0_2<BaseResponse<Copybook2SearchBean>> searchWords2(@Body @l_2 Copybook2SearchParams params);

    /**
     * English twin of buildQuery with the same request and response classes.
     */
    @l_2
    @POST("en_build_query")
    b0_2<BaseResponse<CopybookBuildListBean>> enBuildQuery(@Body @l_2 CopybookBuildParams params);

    @l_2
    @POST("haus_detail")
    b0_2<BaseResponse<HausDetailBean>> hausDetail(@Body @l_2 HausDetailParams params);

    @l_2
    @POST("co_book_detail")
    b0_2<BaseResponse<coBookDetailBean>> coBookDetail(@Body @l_2 coBookDetailParams params);

    @l_2
    @POST("teach_students")
    b0_2<BaseResponse<TeachStudentsBean>> teachStudents(@Body @l_2 TeachStudentsParams params);

    @l_2
    @POST("submit_textbook_score")
    b0_2<BaseResponse<SubmitTextbookScoreBean>> submitTextbookScore(@Body @l_2 SubmitTextbookScoreParams params);

    @l_2
    @POST("child_known_ids")
    b0_2<BaseResponse<ChildKnownIdsBean>> childKnownIds(@Body @l_2 ChildKnownIdsParams params);

    /**
     * Parses into UpdateChildWordsBean, the same bean as cnUpdateWrongWords.
     */
    @l_2
    @POST("cn_import_wrong_words")
    b0_2<BaseResponse<UpdateChildWordsBean>> cnImportWrongWords(@Body @l_2 CnImportWrongWordsParams params);

    @l_2
    @POST("co_dict_list")
    b0_2<BaseResponse<coDictListBean>> coDictList(@Body @l_2 coDictListParams params);

    /**
     * The Chinese wrong-book route sends EnWrongbookParams, the same class as enWrongbookWords.
     */
    @l_2
    @POST("cn_wrongbook_words")
    b0_2<BaseResponse<CnWrongbookBean>> cnWrongbookWords(@Body @l_2 EnWrongbookParams params);

    @l_2
    @POST("sns_like_search")
    b0_2<BaseResponse<FollowSearchListBean>> snsLikeSearch(@Body @l_2 SnsLikeSearchParams params);

    @l_2
    @POST("modify_words2")
    b0_2<BaseResponse<ModifyWords2Bean>> modifyWords2(@Body @l_2 ModifyWords2Params params);

    @l_2
    @POST("hearing_detail")
    b0_2<BaseResponse<EnHearingDetailBean>> hearingDetail(@Body @l_2 EnHearingDetailParams params);

    @l_2
    @POST("en_review_words")
    b0_2<BaseResponse<EnReviewWordsBean>> enReviewWords(@Body @l_2 EnReviewWordsParams params);

    @l_2
    @POST("sns_child_stat")
    b0_2<BaseResponse<SnsChildStatBean>> snsChildStat(@Body @l_2 SnsChildStatParams params);

    @l_2
    @POST("goal_detail")
    b0_2<BaseResponse<GoalDetailBean>> goalDetail(@Body @l_2 GoalDetailParams params);

    /**
     * Shares EnWaitingSentencesBean with enUpdateSentences and GetWaitingParams with the Chinese
     * waiting routes.
     */
    @l_2
    @POST("en_waiting_sentences")
    b0_2<BaseResponse<EnWaitingSentencesBean>> enWaitingSentences(@Body @l_2 GetWaitingParams params);

    /**
     * Parses into HausListBean, the same bean as hausList.
     */
    @l_2
    @POST("haus_order")
    b0_2<BaseResponse<HausListBean>> hausOrder(@Body @l_2 HausOrderParams params);

    @l_2
    @POST("wrongbook_folder")
    b0_2<BaseResponse<WrongbookFolderBean>> wrongbookFolder(@Body @l_2 WrongbookFolderParams params);

    @l_2
    @POST("dub_voices_words")
    b0_2<BaseResponse<DubVoicesWordsBean>> dubVoicesWords(@Body @l_2 DubVoicesWordsParams params);

    @l_2
    @POST("help_list")
    b0_2<BaseResponse<HelpsBean>> helpList(@Body @l_2 HelpParams params);

    /**
     * Sends the shared SnsListParams.
     */
    @l_2
    @POST("sns_fan_list")
    b0_2<BaseResponse<SnsFanListBean>> snsFanList(@Body @l_2 SnsListParams params);

    @l_2
    @POST("cn_idiom_list")
    b0_2<BaseResponse<CnIdiomListBean>> cnIdiomList(@Body @l_2 CnIdiomListParams params);

    @l_2
    @POST("hearing_history")
    b0_2<BaseResponse<EnHearingHistoryListBean>> hearingHistory(@Body @l_2 HearingHistoryParams params);

    /**
     * SpecialSubjectDetailParams and SpecialSubjectDetailBean are shared with cnSubjectWords; only
     * the route differs.
     */
    @l_2
    @POST("en_subject_words")
    b0_2<BaseResponse<SpecialSubjectDetailBean>> enSubjectWords(@Body @l_2 SpecialSubjectDetailParams params);

    @l_2
    @POST("co_book_editor")
    b0_2<BaseResponse<coBookEditorBean>> coBookEditor(@Body @l_2 coBookEditorParams params);

    @l_2
    @POST("wrongbook_folder_list")
    b0_2<BaseResponse<WrongbookFolderListBean>> wrongbookFolderList(@Body @l_2 WrongbookFolderListParams params);

    /**
     * Chinese twin of en_phonetic with the same PhoneticDetailsParams.
     */
    @l_2
    @POST("cn_phonetic")
    b0_2<BaseResponse<CnPhoneticDetailsBean>> cnPhonetic(@Body @l_2 PhoneticDetailsParams params);

    @l_2
    @POST("get_country_city_list")
    b0_2<BaseResponse<GetCountryCityListBean>> getCountryCityList(@Body @l_2 GetCountryCityListParams params);

    @l_2
    @POST("update_class")
    b0_2<BaseResponse<UpdateClassBean>> updateClass(@Body @l_2 UpdateClassParams params);

    /**
     * GetDiyWordsParams is shared with cnDiyWords.
     */
    @l_2
    @POST("en_diy_words")
    b0_2<BaseResponse<EnDiyWordsBean>> enDiyWords(@Body @l_2 GetDiyWordsParams params);

    /**
     * VoicesBean is also the reply of enRepeatVoice, enVoice and enVoice2, so its shape must fit
     * all four routes.
     */
    @l_2
    @POST("voice")
    b0_2<BaseResponse<VoicesBean>> voice(@Body @l_2 VoiceParams params);

    @l_2
    @POST("download_file")
    b0_2<BaseResponse<UploadDownloadFileIdBean>> downloadFile(@Body @l_2 DownloadFileParams params);

    @l_2
    @POST("teach_hw_history")
    b0_2<BaseResponse<TeachHwHistoryListBean>> teachHwHistory(@Body @l_2 TeachHwHistoryParams params);

    @l_2
    @POST("co_book_follow")
    b0_2<BaseResponse<coBookFollowBean>> coBookFollow(@Body @l_2 coBookFollowParams params);

    @l_2
    @POST("dub_upload")
    b0_2<BaseResponse<IdBean>> dubUpload(@Body @l_2 DubUploadParams params);

    /**
     * Shares CnWaitingSentencesBean with cnUpdateSentences and GetWaitingParams with the other
     * waiting routes.
     */
    @l_2
    @POST("cn_waiting_sentences")
    b0_2<BaseResponse<CnWaitingSentencesBean>> cnWaitingSentences(@Body @l_2 GetWaitingParams params);

    /**
     * Shares LettersBean with combineWords.
     */
    @l_2
    @POST("waiting_words")
    b0_2<BaseResponse<LettersBean>> waitingWords(@Body @l_2 GetWaitingWordsParams params);

    /**
     * The English AI review sends CnAiReviewParams, the same class as cnAiReview, while parsing
     * into EnAiReviewBean.
     */
    @l_2
    @POST("en_ai_review")
    b0_2<BaseResponse<EnAiReviewBean>> enAiReview(@Body @l_2 CnAiReviewParams params);

    @l_2
    @POST("en_reading_list")
    b0_2<BaseResponse<EnReadingListBean>> enReadingList(@Body @l_2 EnReadingListParams params);

    @l_2
    @POST("cn_review_words")
    b0_2<BaseResponse<CnReviewWordsBean>> cnReviewWords(@Body @l_2 CnReviewWordsParams params);

    @l_2
    @POST("en_reading_detail")
    b0_2<BaseResponse<EnReadingDetailBean>> enReadingDetail(@Body @l_2 EnReadingDetailParams params);

    @l_2
    @POST("pronun_score_list")
    b0_2<BaseResponse<PronunScoreListBean>> pronunScoreList(@Body @l_2 PronunScoreListParams params);

    @l_2
    @POST("cn_ai_review")
    b0_2<BaseResponse<CnAiReviewBean>> cnAiReview(@Body @l_2 CnAiReviewParams params);

    @l_2
    @POST("child_handwrite_data")
    b0_2<BaseResponse<ChildHandwriteDataBean>> childHandwriteData(@Body @l_2 ChildHandwriteDataParams params);

    /**
     * Shares EnWrongbookParams with cnWrongbookWords.
     */
    @l_2
    @POST("en_wrongbook_words")
    b0_2<BaseResponse<EnWrongbookBean>> enWrongbookWords(@Body @l_2 EnWrongbookParams params);

    @l_2
    @POST("sns_emoji_query")
    b0_2<BaseResponse<SnsEmojiQueryBean>> snsEmojiQuery(@Body @l_2 SnsEmojiQueryParams params);

    /**
     * Parses into TipsBean, the same bean as teachRemoveStudent.
     */
    @l_2
    @POST("teach_hw_remind")
    b0_2<BaseResponse<TipsBean>> teachHwRemind(@Body @l_2 TeachHwRemindParams params);

    /**
     * Sends the shared SnsListParams.
     */
    @l_2
    @POST("sns_watching_list")
    b0_2<BaseResponse<SnsWatchingListBean>> snsWatchingList(@Body @l_2 SnsListParams params);

    @l_2
    @POST("report_word")
    b0_2<BaseResponse<ReportWordErrorInfoBean>> reportWord(@Body @l_2 ReportWordErrorInfoParams params);

    @l_2
    @POST("game_favorite")
    b0_2<BaseResponse<WordGameCollectBean>> gameFavorite(@Body @l_2 WordGameCollectParams params);

    /**
     * Shares UpdateChildWordsBean with cnImportWrongWords.
     */
    @l_2
    @POST("cn_update_wrong_words")
    b0_2<BaseResponse<UpdateChildWordsBean>> cnUpdateWrongWords(@Body @l_2 CnUpdateWrongWordsParams params);

    @l_2
    @POST("sns_like")
    b0_2<BaseResponse<SnsLikeBean>> snsLike(@Body @l_2 SnsLikeParams params);

    /**
     * Chinese twin of enSubjectWords, sharing its request and response classes.
     */
    @l_2
    @POST("cn_subject_words")
    b0_2<BaseResponse<SpecialSubjectDetailBean>> cnSubjectWords(@Body @l_2 SpecialSubjectDetailParams params);

    @l_2
    @POST("sns_challenge_list")
    b0_2<BaseResponse<SnsChallengeListBean>> snsChallengeList(@Body @l_2 SnsChallengeListParams params);

    @l_2
    @POST("cn_update_diy")
    b0_2<BaseResponse<CnUpdateDiyWordsBean>> cnUpdateDiy(@Body @l_2 CnUpdateDiyWordsParams params);

    @l_2
    @POST("en_voice")
    b0_2<BaseResponse<VoicesBean>> enVoice(@Body @l_2 EnVoiceParams params);

    /**
     * GetWaitingParams is shared with cnWaitingSentences and enWaitingSentences.
     */
    @l_2
    @POST("cn_waiting_words")
    b0_2<BaseResponse<CnWaitingWordsBean>> cnWaitingWords(@Body @l_2 GetWaitingParams params);

    @l_2
    @POST("cn_diy_words")
    b0_2<BaseResponse<CnDiyWordsBean>> cnDiyWords(@Body @l_2 GetDiyWordsParams params);

    @l_2
    @POST("cn_py_detail")
    b0_2<BaseResponse<CnPyDetailBean>> cnPyDetail(@Body @l_2 CnPyDetailParams params);

    @l_2
    @POST("co_book")
    b0_2<BaseResponse<coBookBean>> coBook(@Body @l_2 coBookParams params);

    @l_2
    @POST("class_schedule")
    b0_2<BaseResponse<UploadTimetableBean>> classSchedule(@Body @l_2 UploadTimetableParams params);

    @l_2
    @POST("cnen_words")
    b0_2<BaseResponse<CnEnWordsBean>> cnenWords(@Body @l_2 CnEnWordsParams params);

    @l_2
    @POST("cn_user_words")
    b0_2<BaseResponse<CnUserWordsBean>> cnUserWords(@Body @l_2 CnUserWordsParams params);

    /**
     * Shares FileListBean with fileList and enFileList.
     */
    @l_2
    @POST("cn_file_list")
    b0_2<BaseResponse<FileListBean>> cnFileList(@Body @l_2 CnFileListParams params);

    @l_2
    @POST("cn_pinyin_list")
    b0_2<BaseResponse<CnPinyinListBean>> cnPinyinList(@Body @l_2 CnPinyinListParams params);

    @l_2
    @POST("cn_dict_words")
    b0_2<BaseResponse<CnDictWordsBean>> cnDictWords(@Body @l_2 CnDictWordsParams params);

    @l_2
    @POST("haus_list")
    b0_2<BaseResponse<HausListBean>> hausList(@Body @l_2 HausListParams params);

    @l_2
    @POST("teach_remove_student")
    b0_2<BaseResponse<TipsBean>> teachRemoveStudent(@Body @l_2 TeachRemoveStudentParams params);

    @l_2
    @POST("dub_list2")
    b0_2<BaseResponse<DubList2Bean>> dubList2(@Body @l_2 DubbingList2Params params);

    @l_2
    @POST("en_voice2")
    b0_2<BaseResponse<VoicesBean>> enVoice2(@Body @l_2 EnVoice2Params params);

    @l_2
    @POST("feedback2")
    b0_2<BaseResponse<IdBean>> feedback2(@Body @l_2 FeedbackParams params);

    @l_2
    @POST("teach_class_info")
    b0_2<BaseResponse<TeachClassInfoBean>> teachClassInfo(@Body @l_2 TeachClassInfoParams params);

    @l_2
    @POST("subject_comment")
    b0_2<BaseResponse<SpecialSubjectCommentBean>> subjectComment(@Body @l_2 SpecialSubjectCommentParams params);

    @l_2
    @POST("child_handwrite_delete")
    b0_2<BaseResponse<ChildHandwriteDeleteBean>> childHandwriteDelete(@Body @l_2 ChildHandwriteDeleteParams params);

}
