/*
 * Starts Fortumo payments from an Activity through server requests run as asynchronous commands.
 * One fortumoPay overload sends an FbControlCmd: a reply with isvalid "0" opens BillingActivity
 * with the order details, and any other reply opens a web page. The other overload creates an
 * order and opens BillingPaymentActivity with its id. The fortumoPay2 and fortumoPayWithQuiet
 * variants turn a product choice into an amount from a per-area string-array resource, plus a
 * service id and secret from FortumoConstants, and then call the order overload. The most recent
 * callback and area are kept in static fields shared by all callers.
 */
package com.talnora.pay.fortumo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.fortumo.bean.FortumoBillingParamBean;
import com.talnora.pay.fortumo.callback.PaymentCallback;
import com.talnora.pay.fortumo.execute.FbControlCmd;
import com.talnora.pay.fortumo.execute.FortumoGetOrderCmd;
import com.talnora.pay.fortumo.ui.BillingActivity;
import com.talnora.pay.fortumo.ui.BillingPaymentActivity;
import com.talnora.pay.fortumo.utils.EfunHelper;
import com.talnora.pay.fortumo.utils.FortumoConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunFortumoEntrance {

	private static EfunFortumoEntrance efunFortumoEntrance;
	private static PaymentCallback callBack;
	
	/**
	 * The area code last chosen by an entry point, for example "ru" or "de"; each call that sets
	 * it overwrites the value for every later reader.
	 */
	public static String fortumoArea = null;
	
    private EfunFortumoEntrance(){}  
  
    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static EfunFortumoEntrance getInstance() {
    	if(efunFortumoEntrance == null) {
    		efunFortumoEntrance = new EfunFortumoEntrance();
    	}
    	return efunFortumoEntrance;
    }
    
	public static PaymentCallback getCallBack() {
		return callBack;
	}

	public static void setCallBack(PaymentCallback callBack) {
		EfunFortumoEntrance.callBack = callBack;
	}
    
	public void fortumoPay(final Activity ctx, final String uid, final String gameCode, final String serverCode, 
			final String creditId, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, final PaymentCallback callBack){
		
		// Stored statically so code outside this method can reach it later; a later pay call
		// replaces it.
		setCallBack(callBack);
		
		fortumoArea = "ru";
		
		FbControlCmd fbControlCmd = new FbControlCmd(ctx, gameCode);
		fbControlCmd.setCommandMsg("waiting...");
		// Both the message and the callback are set before asyncExcute starts the command, and the
		// callback receives that command with its response.
		fbControlCmd.setCallback(new EfunCommandCallBack() {
			
			@Override
			public void cmdCallBack(EfunCommand paramEfunCommand) {
				EfunLogUtil.logD("$$Fortumo : [responseString: "+paramEfunCommand.getResponse()+"]");
				String mResponse = paramEfunCommand.getResponse();
				// An empty response, or one that is not JSON, opens the web page named by the
				// e_fortumo_gameurl string resource.
				if(TextUtils.isEmpty(mResponse)) {
					//网络链接失败, 跳转到游戏官网
					EfunLogUtil.logI("网络链接失败...");

					String url = EfunResourceUtil.findStringByName(ctx, "e_fortumo_gameurl");
					EfunHelper.gotoWeb(ctx, url);
				}else {
					try {
						JSONObject jsonObj = new JSONObject(mResponse);
						// optString returns "" for a missing key, so a reply without isvalid falls
						// to the else branch, and a reply without url then opens "".
						if(jsonObj.optString("isvalid").equals("0")){  
							
							Intent intent = new Intent(ctx, BillingActivity.class);
							intent.putExtra("uid", uid);
							intent.putExtra("gameCode", gameCode);
							intent.putExtra("serverCode", serverCode);
							intent.putExtra("creditId", creditId);
							intent.putExtra("remark", remark);
							intent.putExtra("efunRole", efunRole);
							intent.putExtra("efunLevel", efunLevel);
							intent.putExtra("payForm", payForm);
							intent.putExtra("moneyType", moneyType);
							
					        ctx.startActivity(intent);
							
						}else{
							String url = jsonObj.optString("url");
							EfunHelper.gotoWeb(ctx,url);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						EfunHelper.gotoWeb(ctx, EfunResourceUtil.findStringByName(ctx, "e_fortumo_gameurl"));
					}
				}

				
			}
		});
		new EfunCommandAsyncTask(ctx, fbControlCmd).asyncExcute();
		
	}
	
	/**
	 * Unlike the other entry points, this overload neither sets the callback nor changes
	 * fortumoArea; the wrapper methods do that before calling it.
	 */
	public void fortumoPay(final Activity ctx, final String uid, final String gameCode, final String serverCode,
			final String creditId, final String money, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, final String serviceID, final String inAppSecret) {

		EfunLogUtil.logD("serviceID:" + serviceID);
		FortumoBillingParamBean bean = new FortumoBillingParamBean(uid, gameCode, serverCode, creditId, payForm,
				moneyType, money, remark, efunRole, efunLevel, serviceID);
		EfunLogUtil.logD(bean.toString());

		FortumoGetOrderCmd getOrderCmd = new FortumoGetOrderCmd(ctx, bean);
		getOrderCmd.setCommandMsg("waiting...");
		getOrderCmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand cmd) {
				EfunLogUtil.logD("$$Fortumo : [responseString: " + cmd.getResponse() + "]");
				String mResponse = cmd.getResponse();
				if (TextUtils.isEmpty(mResponse)) {
					EfunLogUtil.logI("网络链接失败...");
				} else {
					try {
						JSONObject jsonObj = new JSONObject(mResponse);
						// A missing result key yields "", so only an explicit "0000" reply opens
						// the payment screen; any other reply, or an empty one, ends here with at
						// most a log line.
						String result = jsonObj.optString("result");
						EfunLogUtil.logD(jsonObj.toString());
						if (result.equals("0000")) {
							EfunLogUtil.logD("orderId serviceID:" + serviceID);
							String orderId = jsonObj.optString("orderId");
							Intent intent = new Intent(ctx, BillingPaymentActivity.class);
							intent.putExtra("orderId", orderId);
							intent.putExtra("serviceID", serviceID);
							intent.putExtra("inAppSecret", inAppSecret);
							ctx.startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});
		new EfunCommandAsyncTask(ctx, getOrderCmd).asyncExcute();

	}
	
	//FortumoConstants.FortumoItem
	public void fortumoPay2(final Activity ctx, final String uid, final String gameCode, final String serverCode, 
			final String creditId, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, final FortumoConstants.FortumoItem item, final PaymentCallback callBack){
		
		setCallBack(callBack);
		
		// ITEM_ONE to ITEM_TEN map to positions 0 to 9. A constant outside these ten leaves index
		// at -1, and the array access below then throws ArrayIndexOutOfBoundsException.
		int index = -1;
		// The "ru" amount table is always used here, and this overload leaves the fortumoArea
		// field as it was.
		String[] mPayMoney = ctx.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(ctx, "e_fortumo_currencyvalue_"+"ru"));
		
		switch(item) {
		case ITEM_ONE:
			index = 0;
			break;
		case ITEM_TWO:
			index = 1;
			break;
		case ITEM_THREE:
			index = 2;
			break;
		case ITEM_FOUR:
			index = 3;
			break;
		case ITEM_FIVE:
			index = 4;
			break;
		case ITEM_SIX:
			index = 5;
			break;
		case ITEM_SEVEN:
			index = 6;
			break;
		case ITEM_EIGHT:
			index = 7;
			break;
		case ITEM_NINE:
			index = 8;
			break;
		case ITEM_TEN:
			index = 9;
			break;
		default:
			break;
		
		}
		
		Log.d("efun", "index:"+index+"\nmoney:"+mPayMoney[index]);
		// The enum's name is passed as the service id, and its entry in the FortumoConstants map
		// is passed as the in-app secret.
		fortumoPay(ctx, uid, gameCode, serverCode, creditId, mPayMoney[index], remark, efunRole, efunLevel,
				payForm, moneyType, item.name, FortumoConstants.getFortumoItem().get(item));
		
	}
	
	//无界面充值  productIndex - 商品id
	public void fortumoPay2(final Activity ctx, final String uid, final String gameCode, final String serverCode, 
			final String creditId, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, final String productIndex, final PaymentCallback callBack){
		
		setCallBack(callBack);
		
		fortumoArea = "ru";
		
		String[] mPayMoney = ctx.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(ctx, "e_fortumo_currencyvalue_"+"ru"));
		// Throws NumberFormatException for non-numeric input. The same index picks both the amount
		// and the FortumoItem, so the resource array and listFortumoItem must keep the same order,
		// e.g. "2" selects mPayMoney[2] and listFortumoItem().get(2).
		int index = Integer.parseInt(productIndex);
		
		
		
		Log.d("efun", "index:"+index+"\nmoney:"+mPayMoney[index]);
		FortumoConstants.FortumoItem fortumoItem = FortumoConstants.listFortumoItem().get(index);
		EfunLogUtil.logD(fortumoItem.toString());
		
		fortumoPay(ctx, uid, gameCode, serverCode, creditId, mPayMoney[index], remark, efunRole, efunLevel,
				payForm, moneyType, fortumoItem.name, FortumoConstants.getFortumoItem().get(fortumoItem));
		
	}
	
	
	//无界面充值  productIndex - 商品id
	public void fortumoPayWithQuiet(final Activity ctx, final String uid, final String gameCode, final String serverCode, 
			final String creditId, final String remark, final String efunRole, final String efunLevel,
			final String payForm, final String moneyType, final String productIndex, final String fortumoArea, final PaymentCallback callBack){
		
		setCallBack(callBack);
		
		// The resource name is built from the area, so "de" reads e_fortumo_currencyvalue_de; the
		// index must be valid in that area's array.
		String[] mPayMoney = ctx.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(ctx, "e_fortumo_currencyvalue_"+fortumoArea));
		int index = Integer.parseInt(productIndex);
		Log.d("efun", "index:"+index+"\nmoney:"+mPayMoney[index]);
		
		// This lookup always uses the "ru" item list, whatever the area, and its result is only
		// logged.
		FortumoConstants.FortumoItem fortumoItem = FortumoConstants.listFortumoItem().get(index);
		EfunLogUtil.logD(fortumoItem.toString());
		
		// The parameter shadows the static field, so the class name is needed to update the shared
		// area.
		EfunFortumoEntrance.fortumoArea = fortumoArea;
		// Only "ru" and "de" start a payment. Any other area still stores the callback and area,
		// but no request is sent.
		if(fortumoArea.equals("ru")){
			FortumoConstants.FortumoItem fortumoItem2 = FortumoConstants.listFortumoItem().get(index);
			fortumoPay(ctx, uid, gameCode, serverCode, creditId, mPayMoney[index], remark, efunRole, efunLevel,
					payForm, moneyType, fortumoItem2.name, FortumoConstants.getFortumoItem().get(fortumoItem2));
		}else if(fortumoArea.equals("de")){
			// Germany uses its own item list and secret map, indexed by the same position as the
			// amount.
			FortumoConstants.FortumoDEItem fortumoItem2 = FortumoConstants.listFortumoDEItem().get(index);
			fortumoPay(ctx, uid, gameCode, serverCode, creditId, mPayMoney[index], remark, efunRole, efunLevel,
					payForm, moneyType, fortumoItem2.name, FortumoConstants.getFortumoDeItem().get(fortumoItem2));
		}
		
	}

}
