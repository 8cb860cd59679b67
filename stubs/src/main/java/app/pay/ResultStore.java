// Stand-in for the Alipay SDK's pay-result holder.
package app.pay;

public class ResultStore {
    public static String result;

    public static void setResult(String value) {
        result = value;
    }

    public static String canceledResult() {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
