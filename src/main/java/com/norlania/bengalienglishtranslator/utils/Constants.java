/*
 * Holds string constants shared across the app: TinyDB keys, the EventBus key that FragmentFav
 * posts under, and the address and header names for translation requests. Each key's text matches
 * its field name, so renaming a field keeps stored values reachable, but changing the string
 * itself leaves values saved under the old text unread.
 */
package com.norlania.bengalienglishtranslator.utils;

/**
 * TinyDB keys, the EventBus key of the favourites screen and the translation request settings.
 */
public class Constants {

    public static final String WelcomeMsg = "WelcomeMsg";
    public static final String OpenNewAppActivity = "OpenNewAppActivity";
    public static final String NewAppAlertMessage = "NewAppAlertMessage";
    public static final String NewVersoinForThisApp = "NewVersoinForThisApp";
    public static final String FeedBack = "FeedBack";
    public static final String RatingAlert = "RatingAlert";
    public static final String NewCheck = "NewCheck";
    public static final String NewAppMessage = "NewAppMessage";
    public static final String NewVersionUrl = "NewVersionUrl";
    public static final String RateNowUrl = "RateNowUrl";
    /**
     * BaseActivity.speak reads speechRate as a float, and speechControl holds the settings
     * screen's checkbox state.
     */
    public static final String speechControl = "speechControl";
    public static final String speechRate = "speechRate";
    public static final String PromoteBannerUrl = "PromoteBannerUrl";
    public static final String PromoteLogoUrl = "PromoteLogoUrl";
    public static final String PromoteTitleOne = "PromoteTitleOne";
    public static final String PromoteTitleTwo = "PromoteTitleTwo";
    public static final String PromoteAppPackageName = "PromoteAppPackageName";
    public static final String PromoteAppNewImage = "PromoteAppNewImage";
    public static final String PromoteAppNewUrl = "PromoteAppNewUrl";

    /**
     * FragmentFav posts its MessageEvent under this key, so a subscriber can compare against it to
     * know the message holds a favourite pair joined by ':'.
     */
    public static final String FragmentFav = "FragmentFav";

    /**
     * The translation service. The system property translate.url points it elsewhere, such as the
     * stand-in server on this machine.
     */
    public static final String URL = System.getProperty("translate.url", "https://translate.p.rapidapi.com/translate");
    /**
     * Header name and value for a form-encoded request body; ApiKeyHeader names the header that
     * carries the service key.
     */
    public static final String ContentTypeHeader = "Content-Type";
    public static final String FormUrlEncoded = "application/x-www-form-urlencoded";
    public static final String ApiKeyHeader = "X-RapidAPI-Key";
}
