package entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 请求头表格中的一行，用于记录请求头的键和值。
 */
public class HeaderInnerEntity {
    @JSONField(name = "key")
    private String key;
    @JSONField(name = "value")
    private String value;
    
    
    /**
     * The following are getter and setter methods.
     */

    /**
     * @Description: 键的getter方法，用于获得请求头的名称。
     * @return: java.lang.String
     */
    public String getKey() {
        return key;
    }
    
    
    /**
     * @Description: 键的setter方法，用于赋值请求头的名称。
     * @param key:
     * @return: void
     */
    public void setKey(String key) {
        this.key = key;
    }
    
    
    /**
     * @Description: 值的getter方法，用于获取请求头的值。
     * @return: java.lang.String
     */
    public String getValue() {
        return value;
    }
    
    
    /**
     * @Description: 值的setter方法，用于赋值请求头的值。
     * @param value:
     * @return: void
     */
    public void setValue(String value) {
        this.value = value;
    }
    
    
    /**
     * @Description: 构造函数，默认空字符串赋值。
     */
    public HeaderInnerEntity() {
        this.setValue("");
        this.setKey("");
    }
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.HeaderInnerEntity
     */
    public static HeaderInnerEntity toEntity(JSONObject json) {
        // Only present, non-null keys overwrite the empty-string defaults.
        HeaderInnerEntity t = new HeaderInnerEntity();
        if (json.get("key") != null) {
            t.setKey(json.getString("key"));
        }
        if (json.get("value") != null) {
            t.setValue(json.getString("value"));
        }
        return t;
    }
    
    
    /**
     * @Description: 打印字符串时，应该打印由值转化而成的json。
     * @return: java.lang.String
     */
    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
