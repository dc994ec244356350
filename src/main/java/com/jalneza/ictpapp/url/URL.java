/*
 * Holds the addresses the app calls, as public static strings. Nearly all are BaseURL followed by
 * a relative path, and they are joined once when the class is initialized, so reassigning BaseURL
 * later leaves every other field unchanged. BaseURL comes from the ictp.base_url system property,
 * or from a built-in default when the property is absent. The two jump addresses at the end are
 * absolute and ignore BaseURL.
 */
package com.jalneza.ictpapp.url;

public class URL {
    public static String BaseURL = System.getProperty("ictp.base_url", "https://teacher.school.example/");

    /**
     * A file name rather than an address, and not joined to BaseURL.
     */
    public static String DownAppName = "ICTP.apk";
    /**
     * Account routes, by path: log in, fetch the user, send a verification code and reset a
     * password.
     */
    public static String LoginURL = BaseURL + "web/interface/doLogin";
    public static String GetUserInfoURL = BaseURL + "web/interface/getUserInfo";
    public static String SendCodeURL = BaseURL + "web/interface/sendVerificationCode";
    public static String ResetPasswordURL = BaseURL + "web/interface/resetPassword";

    /**
     * From here on, paths with the web/interface/app/ segment and paths without it are mixed. The
     * segment is part of the literal route, so each string must keep it exactly as written.
     */
    public static String BannerURL = BaseURL + "web/interface/app/getBannerList";
    public static String MessageURL = BaseURL + "web/interface/app/getUnReadMessageCount";
    public static String RecommendCourseURL = BaseURL + "web/interface/app/getRecommendCourseList";
    public static String MoreCourseURL = BaseURL + "web/interface/getMoreCourse";
    public static String TeachShillURL = BaseURL + "web/interface/getTeachSkill";
    public static String ProjuectTrendURL = BaseURL + "web/interface/getProjectTrend";
    public static String TestimonialsURL = BaseURL + "web/interface/getTestimonials";
    public static String NotifyURL = BaseURL + "web/interface/getNotifyById";

    public static String PersonDatumURL = BaseURL + "web/interface/app/getUserDetail";
    public static String CoursePackgeURL = BaseURL + "web/interface/getCoursePackgeByUserId";
    public static String CommitCoursePackageChoseURL = BaseURL + "web/interface/commitCoursePackageChose";
    public static String CommitCourseChoseURL = BaseURL + "web/interface/commitCourseChose";
    public static String CourseInfoURL = BaseURL + "web/interface/app/getCourseDetail";
    public static String CourseListURL = BaseURL + "web/interface/app/getCourseCatalog";
    public static String CountryListURL = BaseURL + "web/interface/getCountryList";
    public static String CourseStudyURL = BaseURL + "web/interface/app/getStudentCourseList";
    public static String toCheckCoursesURL = BaseURL + "web/interface/toCheckCourses";
    public static String NotifyListURL = BaseURL + "web/interface/getNotifyList";
    public static String NotifyInfoURL = BaseURL + "web/interface/getNotifyInfo";
    public static String DoSupportURL = BaseURL + "web/interface/doSupport";
    public static String UpdateAPKURL = BaseURL + "web/interface/updateAPK";
    public static String StudentEnterURL = BaseURL + "web/interface/studentEnter";
    public static String CourseDateURL = BaseURL + "web/interface/getCourseDate";


    public static String UpdateUserImageURL = BaseURL + "";

    /**
     * Certificate, grade, suspend and return routes, all without the app/ segment.
     */
    public static String ApplyCertificateURL = BaseURL + "web/interface/applyCertificate";
    public static String CommitCertificateURL = BaseURL + "web/interface/commitCertificate";
    public static String QueryCertificateListURL = BaseURL + "web/interface/queryCertificateList";
    public static String OrderListURL = BaseURL + "web/interface/app/getStudentOrderList";
    public static String ScoreListURL = BaseURL + "web/interface/queryGradeList";
    public static String ApplySuspendURL = BaseURL + "web/interface/applySuspend";
    public static String ApplyReturnURL = BaseURL + "web/interface/applyReturn";
    public static String UpdateUserInfoURL = BaseURL + "web/interface/updateUserInfo";

    public static String HeadlistURL = BaseURL + "web/interface/app/getHeadPhotoList";
    public static String UpdatePhotoURL = BaseURL + "web/interface/app/updatePhoto";

    public static String RecommendSearchURL = BaseURL + "web/interface/app/getHotSearchHistory";
    public static String HistorySearchURL = BaseURL + "web/interface/app/getSearchHistory";
    public static String RegisterURL = BaseURL + "web/interface/app/register";
    public static String deleteOrderURL = BaseURL + "web/interface/app/deleteOrder";
    public static String OrderDetailsURL = BaseURL + "web/interface/app/getStudentOrderDetail";
    public static String Search_AllURL = BaseURL + "web/interface/app/getSearchList";
    /**
     * News list and detail; the detail page appears to be shown in a WebView through
     * NewsHTMLInterface.
     */
    public static String GetNewsListURL = BaseURL + "web/interface/app/getNewsList";
    public static String GetNewsDetailsURL = BaseURL + "web/interface/app/getNewsDetail";
    public static String GetisFavoriteURL = BaseURL + "web/interface/app/isFavorite";
    public static String AddFavoriteURL = BaseURL + "web/interface/app/addFavorite";
    public static String DeleteFavoriteURL = BaseURL + "web/interface/app/deleteFavorite";
    public static String AddCommentURL = BaseURL + "web/interface/app/addCourseComment";
    public static String GetCommentListURL = BaseURL + "web/interface/app/getCourseCommentList";
    public static String GetOrderCommentListURL = BaseURL + "web/interface/app/getStudentToCommentCourseList";
    public static String AddCourseCommentListURL = BaseURL + "web/interface/app/addCourseCommentBatch";
    public static String GetAllssueListURL = BaseURL + "web/interface/app/getAllIssueList";
    public static String SendQuestionURL = BaseURL + "web/interface/app/addIssue";
    public static String GetQuestionDetailsURL = BaseURL + "web/interface/app/getIssueDetail";
    public static String AddIssueLikeURL = BaseURL + "web/interface/app/addIssueLike";

    /**
     * The field name does not say which thread type it serves, but the path targets issues;
     * SubmitForumCommentURL is the forum counterpart.
     */
    public static String SubmitCommentURL = BaseURL + "web/interface/app/addIssueComment";

    public static String CancelIssueLikeURL = BaseURL + "web/interface/app/cancelIssueLike";
    public static String OldCourseListURL = BaseURL + "web/interface/app/getAssistCourseList";
    public static String SubmitOrderURL = BaseURL + "web/interface/app/submitOrder";
    public static String CancelOrderURL = BaseURL + "web/interface/app/cancelOrder";

    /**
     * Payment-related paths: remittance upload, online payment and receiveSxData, all under
     * web/interface/app/.
     */
    public static String UploadImageURL = BaseURL + "web/interface/app/uploadOrderRemittance";
    public static String OnLinePayURL = BaseURL + "web/interface/app/payOrderOnline";
    public static String SXYPayResultURL = BaseURL + "web/interface/app/receiveSxData";

    /**
     * Recommended variant of the assist-course list that OldCourseListURL fetches from
     * getAssistCourseList.
     */
    public static String OldCourseRecommendURL = BaseURL + "web/interface/app/getRecommendAssistCourseList";

    //论坛
    public static String GetAllForumURL=BaseURL +"web/interface/app/getAllForumList";
    /**
     * Forum routes mirror the issue routes: add, detail, like, cancel like and comment, each under
     * web/interface/app/.
     */
    public static String AddForumURL=BaseURL +"web/interface/app/addForum";

    public static String GetForumDetailURL=BaseURL +"web/interface/app/getForumDetail";

    public static String AddForumLikeURL=BaseURL +"web/interface/app/addForumLike";

    public static String CancelForumLikeURL=BaseURL +"web/interface/app/cancelForumLike";


    public static String SubmitForumCommentURL=BaseURL +"web/interface/app/addForumComment";

    //我的收藏
    public static String MyCollectURL=BaseURL +"web/interface/app/getStudentFavoriteList";

    //app分享页面
    public static String SharedAppURL = BaseURL + "app/share.html";

    //服务内容
    public static String ServiceAgreementURL = BaseURL + "anon/School_Teacher_service.ftl";
    /**
     * Like the service agreement above it, this points at an .ftl template under anon/ rather than
     * a web/interface/ route.
     */
    public static String PrivacyAgreementURL = BaseURL + "anon/School_Teacher_Privacy_Policy.ftl";

    //两个跳转url
    public static String WebMaintenanceURL = "http://upgrade.school.example/online-upgrade.html";
    /**
     * Absolute, like the maintenance address before it, so setting ictp.base_url moves neither
     * one. The maintenance address uses http, while this one uses https.
     */
    public static String HomeCTCSOLURL = "https://teacher.school.example/ctcsol";



}
