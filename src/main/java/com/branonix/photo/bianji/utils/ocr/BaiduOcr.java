/*
 * Sends images to a cloud OCR and image-recognition service and turns its JSON replies into
 * readable text. Each public method first asks the token endpoint for an access token, then,
 * inside that callback, posts the image with the token and formats the reply in a second callback
 * before handing it to the caller's ResultCallback. Replies arrive on the main thread and the
 * subscriptions are bound to the given LifecycleOwner through RxLife. A token is requested anew on
 * every call, and the caller's callback may be null, which every path checks.
 */
package com.branonix.photo.bianji.utils.ocr;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import com.branonix.photo.bianji.utils.FileUtils;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class BaiduOcr {
    /**
     * Unlike the other entry points, this takes an image that is already Base64 text and uses its
     * own key pair through requestAccessTokenWithKeys; the classification reply is forwarded as
     * raw JSON without parsing.
     */
    public static void recognizeGeneral(LifecycleOwner lifecycleOwner, String imageBase64, ResultCallback callback) {
        String apk = "YOUR_GENERAL_API_KEY";
        String sk = "YOUR_GENERAL_SECRET_KEY";
        requestAccessTokenWithKeys(lifecycleOwner, apk, sk, new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                // This wrapper only forwards to the caller's callback with a null check; no
                // formatting happens for this endpoint.
                ResultCallback resultCallback = new ResultCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                };
                // Runs only after a token arrived, so the classification request always carries a
                // token fetched just now.
                recognizeGeneralObject(lifecycleOwner, resultCallback, accessToken, imageBase64);
            }

            @Override
            public void onError(String errorMessage) {
                // Token failures reach the caller as the fixed text from
                // requestAccessTokenWithKeys, not the underlying exception.
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        });
    }

    /**
     * Expects words_result to be an object of field name to {"words": text} and emits one
     * "name：text" line per field, with a full-width colon. For
     * {"words_result":{"Type":{"words":"Ltd"}}} the result is "Type：Ltd\n".
     */
    private static String parseWordsResult(String resultJson) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject json = new JSONObject(resultJson);
            JSONObject words_result = json.getJSONObject("words_result");
            Iterator<String> keys = words_result.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sb.append(key).append("：");
                JSONObject subObject = words_result.getJSONObject(key);
                sb.append(subObject.getString("words")).append("\n");
            }
        } catch (Exception e) {
            // Parse errors are only printed; the lines built so far, possibly none, are still
            // returned, and callers pass them to onSuccess.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Posts the file at imagePath to the bank card endpoint and reports bank name, number,
     * validity date and card type as labelled lines.
     */
    public static void recognizeBankCard(LifecycleOwner lifecycleOwner, String imagePath, ResultCallback callback) {
        ResultCallback callback1 = new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                ResultCallback callback2 = new ResultCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        // With no caller callback the reply is not parsed at all.
                        if (callback != null) {
                            StringBuilder sb = new StringBuilder();
                            try {
                                JSONObject json = new JSONObject(resultJson);
                                // Any missing field throws JSONException, whose message goes to
                                // onError; no partial text is delivered.
                                JSONObject result = json.getJSONObject("result");
                                String bank_name = result.getString("bank_name");
                                sb.append(bank_name).append("\n");
                                String bank_card_number = result.getString("bank_card_number");
                                sb.append("卡号：").append(bank_card_number).append("\n");
                                String valid_date = result.getString("valid_date");
                                sb.append("有限期：").append(valid_date).append("\n");
                                int bank_card_type = result.getInt("bank_card_type");
                                String typeStr;
                                // Type codes 1 to 4 map to four fixed labels; any other code, such
                                // as 0 or 5, gets the fallback label.
                                switch (bank_card_type) {
                                    case 1:
                                        typeStr = "借记卡";
                                        break;
                                    case 2:
                                        typeStr = "贷记卡";
                                        break;
                                    case 3:
                                        typeStr = "准贷记卡";
                                        break;
                                    case 4:
                                        typeStr = "预付费卡";
                                        break;
                                    default:
                                        typeStr = "未识别到";
                                        break;
                                }
                                // No newline follows the last line, unlike the fields above.
                                sb.append("类型：").append(typeStr);
                                callback.onSuccess(sb.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onError(e.getMessage());
                            }
                        }
                    }
                };
                String urlPath = "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard";
                postImageFile(lifecycleOwner, callback2, urlPath, accessToken, imagePath);
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        };
        // The token request starts the chain; everything above runs later, on the main thread, as
        // replies arrive.
        requestAccessToken(lifecycleOwner, callback1);
    }

    /**
     * Same token-then-post chain as recognizeBankCard, but the reply is formatted by
     * parseWordsResult, so malformed replies still reach onSuccess as possibly empty text.
     */
    public static void recognizeBusinessLicense(LifecycleOwner lifecycleOwner, String imagePath, ResultCallback callback) {
        ResultCallback callback1 = new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                String urlPath = "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license";
                ResultCallback callback2 = new ResultCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        if (callback != null) {
                            String result = parseWordsResult(resultJson);
                            callback.onSuccess(result);
                        }
                    }
                };
                postImageFile(lifecycleOwner, callback2, urlPath, accessToken, imagePath);
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        };
        requestAccessToken(lifecycleOwner, callback1);
    }

    /**
     * which equal to 3 selects the driving licence endpoint and any other value the vehicle
     * licence one; side is appended to the URL as given, with no encoding.
     */
    public static void recognizeDrivingOrVehicleLicense(LifecycleOwner lifecycleOwner, String imagePath, ResultCallback callback, String side, int which) {
        ResultCallback callback1 = new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                String urlPath;
                if (which == 3) {
                    urlPath = "https://aip.baidubce.com/rest/2.0/ocr/v1/driving_license?driving_license_side=" + side;
                } else {
                    urlPath = "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_license?vehicle_license_side=" + side;
                }
                ResultCallback callback2 = new ResultCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        if (callback != null) {
                            StringBuilder sb = new StringBuilder();
                            try {
                                Gson gson = new Gson();
                                // Gson maps the top-level words object into WordMap; a reply
                                // without it leaves the map empty and yields an empty string
                                // through onSuccess.
                                WordMap wordMap = gson.fromJson(resultJson, WordMap.class);
                                // Each entry becomes "key：value\n", with the text taken from
                                // WordItem.
                                for (String key : wordMap.getWords().keySet()) {
                                    sb.append(key).append("：");
                                    sb.append(wordMap.getWords().get(key).getValue()).append("\n");
                                }
                                callback.onSuccess(sb.toString());
                            } catch (Exception e) {
                                // Invalid JSON or a null entry ends up here and reaches onError
                                // with the exception message.
                                e.printStackTrace();
                                callback.onError(e.getMessage());
                            }
                        }
                    }
                };
                postImageFile(lifecycleOwner, callback2, urlPath, accessToken, imagePath);
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        };
        requestAccessToken(lifecycleOwner, callback1);
    }

    /**
     * Fetches a token with the client-credentials grant and this class's fixed key pair, used by
     * the card, licence and ID flows. The reply's access_token goes to onSuccess; a network
     * failure gives "request error" and a reply without access_token gives "accessToken is null".
     */
    private static void requestAccessToken(LifecycleOwner lifecycleOwner, ResultCallback callback) {
        String urlPath = "https://aip.baidubce.com/oauth/2.0/token";
        RxHttp.get(urlPath)
                .add("grant_type", "client_credentials")
                .add("client_id", "YOUR_OCR_API_KEY")
                .add("client_secret", "YOUR_OCR_SECRET_KEY")
                .asString()
                .to(RxLife.asOnMain(lifecycleOwner)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError("request error");
                }
            }

            @Override
            public void onNext(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws when the field is missing, as in an error reply, which
                    // turns into the fixed error message below.
                    String accessToken = json.getString("access_token");
                    if (callback != null) {
                        callback.onSuccess(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError("accessToken is null");
                    }
                }
            }

            // asString emits a single reply, all handled in onNext, so completion needs no action.
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same request as requestAccessToken with caller-supplied keys; only its network error text
     * differs.
     */
    private static void requestAccessTokenWithKeys(LifecycleOwner lifecycleOwner, String apk, String sk, ResultCallback callback) {
        String urlPath = "https://aip.baidubce.com/oauth/2.0/token";
        RxHttp.get(urlPath)
                .add("grant_type", "client_credentials")
                .add("client_id", apk)
                .add("client_secret", sk)
                .asString()
                .to(RxLife.asOnMain(lifecycleOwner)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError("accessToken request error");
                }
            }

            @Override
            public void onNext(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String accessToken = json.getString("access_token");
                    if (callback != null) {
                        callback.onSuccess(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError("accessToken is null");
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * leftOrRight is sent as the id_card_side query value unchanged; the reply goes through
     * parseWordsResult like the business licence flow.
     */
    public static void recognizeIdCard(LifecycleOwner lifecycleOwner, String imagePath, ResultCallback callback, String leftOrRight) {
        ResultCallback callback1 = new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                String urlPath = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?id_card_side=" + leftOrRight;
                ResultCallback callback2 = new ResultCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        if (callback != null) {
                            String result = parseWordsResult(resultJson);
                            callback.onSuccess(result);
                        }
                    }
                };
                postImageFile(lifecycleOwner, callback2, urlPath, accessToken, imagePath);
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        };
        requestAccessToken(lifecycleOwner, callback1);
    }

    // array: request url, access token, local image file path
    private static void postImageFile(LifecycleOwner lifecycleOwner, ResultCallback callback, String... array) {
        // This try only covers building the request; an exception there, such as an array shorter
        // than three entries, is printed and the callback is not called.
        try {
            String filePath = array[2];
            // The whole file is read into memory and Base64-encoded below; a missing or unreadable
            // file stops here with "File error" and no network call.
            byte[] imgData = FileUtils.readBytes(filePath);
            if (imgData == null) {
                if (callback != null) {
                    callback.onError("File error");
                }
                return;
            }
            String urlPath = array[0];
            String accessToken = array[1];
            // Form POST with token and image fields; the reply string is handed to the callback
            // untouched, leaving parsing to the calling chain.
            RxHttpFormParam request = RxHttp.postForm(urlPath);
            request.add("access_token", accessToken);
            request.add("image", Base64Encoder.encode(imgData));
            request.asString()
                    .to(RxLife.asOnMain(lifecycleOwner)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // Any error from the request stream becomes this same text, so callers
                        // cannot tell causes apart.
                        callback.onError("request error");
                    }
                }

                @Override
                public void onNext(String validResult) {
                    if (callback != null) {
                        callback.onSuccess(validResult);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the Base64 image to the image-classification endpoint with baike_num set to 10 and
     * forwards the raw reply. Network errors and exceptions while building the request reach
     * onError with two different fixed Chinese messages.
     */
    private static void recognizeGeneralObject(LifecycleOwner lifecycleOwner, ResultCallback callback, String accessToken, String imageBase64) {
        try {
            RxHttpFormParam request = RxHttp.postForm(
                    "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general"
            );
            // 将access_token，请求参数等提交到服务器解析
            request.add("access_token", accessToken); // access token
            request.add("image", imageBase64); // base64 image
            request.add("baike_num", 10);
            request.asString()
                    .to(RxLife.asOnMain(lifecycleOwner)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError("请求错误");
                    }
                }

                @Override
                public void onNext(String s) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("异常错误");
            }
        }
    }
}
