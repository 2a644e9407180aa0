// STAND-IN for WeChat pay (billing service): not available here; answers unpaid.
package wxpay;

/**
 * Stand-in for WeChat pay, a billing service that is not available here. It takes the order and
 * answers at once. The answer is unpaid; only test code may set {@link #answerPaid} to true.
 */
public final class WxPayStandIn {

    /**
     * The answer to every payment: false (unpaid) unless test code sets it.
     */
    public static boolean answerPaid = false;

    private WxPayStandIn() {
    }

    /**
     * 提交订单支付
     *
     * @return true when the order counts as paid
     */
    public static boolean pay(String price, String title, String orderNo, String prepayId, String paySign) {
        return answerPaid;
    }
}
