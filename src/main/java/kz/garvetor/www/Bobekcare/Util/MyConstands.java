package kz.garvetor.www.Bobekcare.Util;

import com.androidnetworking.error.ANError;

public class MyConstands {

    public static final String PREFS_NAME = "nurik";

    /**
     * The shop server and its photo host. Runs and tests point them at another server with the
     * system properties shop.domain and shop.domain.image.
     */
    public static final String DOMAIN = System.getProperty("shop.domain", "https://api.store.example");
    public static final String DOMAIN_IMAGE = System.getProperty("shop.domain.image", "https://images.store.example");
    public static final String API = DOMAIN + "/api/";

    /**
     * Constants ending in "=" are incomplete until the caller appends the value, e.g. Brand + 5
     * gives ".../api/List/Brand?id=5".
     */
    public static final String Add_device = API + "User/Add_device?deviceid=";
    public static final String AddChild = API + "User/AddChild";
    public static final String AddFavourite = API + "Product/AddFavourite?id=";
    public static final String AddMessage = API + "User/AddMessage";
    public static final String AddOrder = API + "Product/AddOrder";
    public static final String AddToBasket = API + "Product/AddToBasket";
    public static final String Agreement = API + "User/Agreement";
    public static final String BasketList = API + "Product/BasketList";
    public static final String BasketRemove = API + "Product/BasketRemove?id=";
    public static final String Brand = API + "List/Brand?id=";
    public static final String CategoryWithPhoto = API + "List/CategoryWithPhoto";
    public static final String Child = API + "User/Child";
    public static final String City = API + "List/City";
    public static final String Condition = API + "User/Condition";
    public static final String Favourite = API + "Product/Favourite";
    public static final String History = API + "List/History";
    /**
     * Paging is fixed here, so this URL only ever requests the first 20 messages.
     */
    public static final String MessageList = API + "User/MessageList?page=1&size=20";
    public static final String Product = API + "List/Product";
    public static final String Product_detail = API + "List/Product_details/?id=";
    public static final String Register = API + "Account/Register";
    public static final String Reset = API + "Account/ForgotPassword";
    /**
     * Token sits at the domain root, not under the API prefix.
     */
    public static final String Token = DOMAIN + "/Token";
    public static final String UserInfo = API + "User/UserInfo";
    public static final String UpdateChild = API + "User/UpdateChild";

    /**
     * The text a toast shows for a failed request: the server's answer, or, when no answer came
     * (no network), a word on the lost connection, since a toast cannot show a null text.
     */
    public static String errorText(ANError anError) {
        return anError.getErrorBody() != null ? anError.getErrorBody() : "Нет соединения с сервером";
    }


}
