/*
 * Shows a dialog-based simulated login and payment built from EditText fields, and reports the
 * outcome through BrideLixSdk result codes and callbacks. showView builds the dialog, and its
 * positive button reports success directly from the field contents. payVerify and verify also pass
 * Handlers that parse a JSON reply with "code" and "data". setDialog uses reflection to decide
 * whether a button click closes the dialog. State is shared through static fields: the last
 * clicked dialog and the current PayParams.
 */
package com.brideLix.sdk.brideLixDefault;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brideLix.sdk.PayResult;
import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.bean.PayParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrideLixDefaultVerify {

    /**
     * Holds the dialog whose positive button was last clicked, so the handlers can close it. It is
     * null before any click.
     */
    public static DialogInterface dialogs;
    /**
     * Set to true only by verify's handler on a successful login reply, and never reset here.
     */
    public static Boolean isLogin = false;
    public static int VERIFY_LOGIN = 1;//登录验证
    public static int VERIFY_PAY = 2;//支付验证
    /**
     * Set by payVerify. showView reads it without a null check when type is VERIFY_PAY, so it must
     * be set before a pay dialog is shown.
     */
    public static PayParams payParams=null;
    public static void payVerify(String url, final int type, PayParams param) {
        payParams=param;
        showView(type, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                // The message object is expected to be a String; a null obj is ignored.
                String jsonStr = (String) msg.obj;
                if (jsonStr != null) {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        // Code 1 closes the stored dialog; any other code is treated as a failure
                        // below.
                        if (obj.getInt("code") == 1) {
                            setDialog(dialogs, true);
                            if (type == VERIFY_PAY) {
                                String orderId = obj.getJSONObject("data").getString("orderId");
                                String name = null;
                                try {
                                   // Encodes the name with the platform default charset and
                                   // decodes the bytes as UTF-8, which gives the same text when
                                   // the default is UTF-8.
                                   name = new String(obj.getJSONObject("data").getString("productName").getBytes(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Code 10 is reported before payAccount and money are read, so a
                                // missing key throws JSONException after success has already been
                                // signalled.
                                BrideLixSdk.getInstance().onResult(10, "BrideLixSdk pay success");
                                String account = obj.getJSONObject("data").getString("payAccount");
                                String money = obj.getJSONObject("data").getString("money");
                                Toast.makeText(BrideLixSdk.getInstance().getContext(), "支付成功update：orderId=" + orderId + "  productName=" + name + "  payAccount=" + account + "  money=" + money, Toast.LENGTH_LONG).show();
                                PayResult pr = new PayResult();
                                // Product ID and extension come from the param argument, while the
                                // product name comes from the reply.
                                pr.setProductID(param.getProductId());
                                pr.setProductName(name);
                                pr.setExtension(param.getExtension());
                                BrideLixSdk.getInstance().onPayResult(pr);
                            }
                        } else {
                            // Code 11 is reported for any non-1 code, even when type is
                            // VERIFY_LOGIN; only the toast text depends on type.
                            BrideLixSdk.getInstance().onResult(11, "BrideLixSdk pay fail");
                            Toast.makeText(BrideLixSdk.getInstance().getContext(), type == VERIFY_LOGIN ? "登录失败" : "支付失败", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url);
    }

    /**
     * Looks up mShowing on the superclass of the dialog's runtime class. Setting it to false
     * before the click handler returns stops the automatic dismiss, which keeps the dialog open,
     * and true lets it close. Any failure, including a null dialog, is caught and printed, and the
     * dialog keeps its default behaviour.
     */
    public static void setDialog(DialogInterface dialog, Boolean showing) {
        Field field;
        try {
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            // 通过反射设置mShowing，控制按钮点击后对话框是否关闭
            field.set(dialog, showing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showView(final int type, final Handler handler, final String url) {
        // Each view is built on BrideLixSdk's context, which must be an Activity-capable context
        // for the AlertDialog to show.
        LinearLayout ll = new LinearLayout(BrideLixSdk.getInstance().getContext());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EditText et_name = new EditText(BrideLixSdk.getInstance().getContext());
        final EditText et_psw = new EditText(BrideLixSdk.getInstance().getContext());
        // Margins are in pixels: 40 on the left, top and right and 10 at the bottom, shared by
        // every field.
        lps.setMargins(40, 40, 40, 10);
        // In login mode the fields are prefilled and editable. The password field is added first,
        // so it appears above the name.
        if (type == VERIFY_LOGIN) {
            et_name.setText("test");
            et_psw.setText("123456");
            ll.addView(et_psw, lps);
            ll.addView(et_name, lps);
        } else {
            et_name.setText("商品：" + payParams.getProductName());
            et_psw.setText("角色名：" + payParams.getRoleName());
            EditText et_price=new EditText(BrideLixSdk.getInstance().getContext());
            // Float times Integer gives a float. Example: price "6" and buyNum "3" produce the
            // text "价格￥18.0".
            et_price.setText("价格￥"+ Float.valueOf(payParams.getPrice())* Integer.valueOf(payParams.getBuyNum()));
            ll.addView(et_psw, lps);
            ll.addView(et_name, lps);
            ll.addView(et_price, lps);
            // The pay fields are disabled, and et_name always starts with the "商品：" prefix, so the
            // emptiness check on click always passes in pay mode.
            et_name.setEnabled(false);
            et_psw.setEnabled(false);
            et_price.setEnabled(false);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(BrideLixSdk.getInstance().getContext())
                .setView(ll)
                .setTitle(type == VERIFY_LOGIN ? "用户登录" : "支付")
                .setPositiveButton(type == VERIFY_LOGIN ? "确定" : "支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the clicked dialog so the handlers in payVerify and verify can
                        // close it later.
                        dialogs = dialog;
                        if (!TextUtils.isEmpty(et_name.getText().toString())) {
                            // Resets mShowing to true so the dialog closes, even if an earlier
                            // empty attempt left it set to false.
                            setDialog(dialog, true);
                            Map<String, String> map = new HashMap<String, String>();
                            if (type == VERIFY_LOGIN) {
                                // uid and username both take the name field's text.
                                map.put("uid", et_name.getText().toString());
                                map.put("username", et_name.getText().toString());
                                map.put("password", et_psw.getText().toString());
                                BrideLixSdk.getInstance().onResult(4, "BrideLixSdk login success");
                                BrideLixSdk.wLog("BrideLixSdk", "登录成功：uid=" + map.get("uid"));
                                // Code 4 is reported before onLoginResult delivers the map.
                                BrideLixSdk.getInstance().onLoginResult(map);
                            } else if (type == VERIFY_PAY) {
                                BrideLixSdk.getInstance().onResult(10, "BrideLixSdk pay success");
                                PayResult pr=new PayResult();
                                pr.setProductID(payParams.getProductId());
                                pr.setProductName(payParams.getProductName());
                                pr.setExtension(payParams.getExtension());
                                BrideLixSdk.getInstance().onPayResult(pr);
                            }
                        } else {
                            // Keeps the dialog open so the user can fill in the field and press
                            // the button again.
                            setDialog(dialog, false);
                            Toast.makeText(BrideLixSdk.getInstance().getContext(), type == VERIFY_LOGIN ? "用户名或密码不能为空" : "商品名称或支付账户不能为空", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset to true so Cancel always closes the dialog, even after an empty
                        // submit kept it open.
                        setDialog(dialog, true);
                        if(type==VERIFY_LOGIN){
                            BrideLixSdk.getInstance().onResult(5, "BrideLixSdk login failure!");
                            BrideLixSdk.wLog("BrideLixSdk", "模拟登陆失败");
                        }else if(type==VERIFY_PAY){
                            BrideLixSdk.getInstance().onResult(11, "BrideLixSdk pay failure");
                        }
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Shows the dialog without storing PayParams, so it is only usable with VERIFY_LOGIN. Its
     * handler on success sets isLogin and logs uid and name but does not call onLoginResult; any
     * non-1 code reports code 5 whatever the type.
     */
    public static void verify(String url, final int type) {
        showView(type, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                String jsonStr = (String) msg.obj;
                if (jsonStr != null) {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        if (obj.getInt("code") == 1) {
                            setDialog(dialogs, true);
                            if (type == VERIFY_LOGIN) {
                                isLogin=true;
                                String uid = obj.getJSONObject("data").getString("uid");
                                String name = null;
                                try {
                                    name = new String(obj.getJSONObject("data").getString("name").getBytes(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                BrideLixSdk.getInstance().onResult(4, "BrideLixSdk login success");
                                BrideLixSdk.wLog("BrideLixSdk", "登录成功：uid=" + uid + ",name=" + name);
                            }
                        } else {
                            BrideLixSdk.getInstance().onResult(5, "BrideLixSdk login fail");
                            Toast.makeText(BrideLixSdk.getInstance().getContext(), type == VERIFY_LOGIN ? "登录失败" : "支付失败", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url);
    }


}
