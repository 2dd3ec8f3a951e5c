package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AppLog SDK's typed game events: each one goes to AppLog.onEventV3 with its
 * values under their parameter names.
 */
public class GameReportHelper {

    private static void report(String event, Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(event, params);
    }

    public static void onEventRegister(String type, boolean is_success) {
        report("register", "type", type, "is_success", is_success);
    }

    public static void onEventLogin(String type, boolean is_success) {
        report("login", "type", type, "is_success", is_success);
    }

    public static void onEventPurchase(String content_type, String content_name, String store_id, int amount, String currency, String store_type, boolean is_success, int new_buyer) {
        report("purchase", "content_type", content_type, "content_name", content_name, "store_id", store_id, "amount", amount,
                "currency", currency, "store_type", store_type, "is_success", is_success, "new_buyer", new_buyer);
    }

    public static void onEventAccessAccount(String account_type, boolean is_success) {
        report("access_account", "account_type", account_type, "is_success", is_success);
    }

    public static void onEventQuest(String quest_id, String quest_name, String quest_type, int reward_amount, boolean is_success, String reward_type) {
        report("quest", "quest_id", quest_id, "quest_name", quest_name, "quest_type", quest_type,
                "reward_amount", reward_amount, "is_success", is_success, "reward_type", reward_type);
    }

    public static void onEventUpdateLevel(int level) {
        report("update_level", "level", level);
    }

    public static void onEventCreateGameRole(String role_name) {
        report("create_game_role", "role_name", role_name);
    }

    public static void onEventCheckOut(String order_id, String content_id, String product_type, int value, boolean is_default_product, String currency, String description, boolean is_success, int num_items) {
        report("check_out", "order_id", order_id, "content_id", content_id, "product_type", product_type, "value", value,
                "is_default_product", is_default_product, "currency", currency, "description", description,
                "is_success", is_success, "num_items", num_items);
    }

    public static void onEventAddToFavorite(String favorite_id, String favorite_type, String is_success, int item_count, boolean new_favorite) {
        report("add_to_favorite", "favorite_id", favorite_id, "favorite_type", favorite_type, "is_success", is_success,
                "item_count", item_count, "new_favorite", new_favorite);
    }

    public static void onEventAccessPaymentChannel(String payment_channel, boolean is_success) {
        report("access_payment_channel", "payment_channel", payment_channel, "is_success", is_success);
    }

    public static void onEventAddCart(String store_id, String store_type, String store_name, int amount, boolean is_success) {
        report("add_cart", "store_id", store_id, "store_type", store_type, "store_name", store_name, "amount", amount,
                "is_success", is_success);
    }

    public static void onEventViewContent(String store_id, String store_type, String store_name) {
        report("view_content", "store_id", store_id, "store_type", store_type, "store_name", store_name);
    }
}
