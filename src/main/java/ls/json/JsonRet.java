package ls.json;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 服务器返回的 json 外壳
 * 
 * {"ret":1,"msg":"...","data":...}
 * ret 为结果码，1 表示成功
 * </pre>
 */
public class JsonRet<T> {

    /** 结果码 **/
    @SerializedName("ret")
    private Integer code;
    /** 数据 **/
    private T data;

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

}
