/*
 * Starts Downjoy payments. pay and charge both record the context and PayInfo, set isCharge, and
 * call the inherited createOrder with this object as the DoAfter. Once the order exists,
 * afterSuccess opens the Downjoy payment dialog with the total price and the zone and role data
 * from RoleInfo. PaymentCallback then reports the outcome through the stored PayInfo.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.app.Activity;
import android.content.Context;

import com.downjoy.Downjoy;
import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

/**
 * 此类封装了易美游api {@link com.downjoy.Downjoy#openPaymentDialog}
 * <br> 
 * 注意：支付结果通过 CallbackListener 返回，具体实现在
 * @see PaymentCallback 类中
 *
 */
public final class DownjoyCharger extends Charger implements DoAfter {
	private Context context;
	/**
	 * Package-visible so that PaymentCallback can reach payCallback. Only the latest request is
	 * held, so a new pay or charge replaces the target of any pending callbacks.
	 */
	PayInfo currentPayInfo;

	@Override
	public final void pay(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = false;
		this.currentPayInfo = payInfo;
		// The context must be an Activity, because showPaymentDialog casts it before opening the
		// dialog.
		createOrder(context, payInfo, this, null);
	}

	@Override
	public final void charge(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = true;
		this.currentPayInfo = payInfo;
		createOrder(context, payInfo, this, null);
	}

	@Override
	public final void afterFailed(String info, Exception ex) {
		// Only the message is passed on; the exception is not forwarded.
		if (currentPayInfo.payCallback != null)
			currentPayInfo.payCallback.onFailed(info);
	}

	@Override
	public final void afterSuccess(SFOrder order) {
		PayInfo payInfo = currentPayInfo;
		if (payInfo.isCharge){
			// Both branches open the same dialog, so isCharge does not change the flow after order
			// creation.
			showPaymentDialog(order);
		}else{
			showPaymentDialog(order);
		}
	}

	/* 显示支付界面 */
	private void showPaymentDialog(SFOrder order) {
		// The unit price goes through createFromRMBFen and is multiplied by defaultCount. The
		// result is taken as valueOfRMBYuan in float form, which is the amount the dialog
		// receives.
		SFMoney money = SFMoney.createFromRMBFen(new BigDecimal(
				currentPayInfo.unitPrice));
		float price = money.multiply(new BigDecimal(currentPayInfo.defaultCount))
				.valueOfRMBYuan().floatValue();

		// If the SDK has no instance, no dialog opens and neither payment callback fires.
		if (Downjoy.getInstance() != null) {
			RoleInfo roleInfo = RoleInfo.getInstance();
			Downjoy.getInstance().openPaymentDialog(
					(Activity) context,
					price,
					currentPayInfo.itemName,
					currentPayInfo.itemName,
					order.orderId,
					order.orderId,
					roleInfo.getZoneId(),
					roleInfo.getZoneName(),
					roleInfo.getRoleId(),
					roleInfo.getRoleName(),
					new PaymentCallback(this));
		}
	}

}
