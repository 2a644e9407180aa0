package ls.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * json 工具
 */
public class JsonUtils {

    /**
     * 创建共用的 Gson，字段名由实体类的 @SerializedName 决定
     * 
     * @return
     */
    public static Gson init() {
        return new GsonBuilder().create();
    }

}
