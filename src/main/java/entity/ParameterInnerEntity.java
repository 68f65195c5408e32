package entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 参数实体类，用于记录参数的相关信息。
 */
public class ParameterInnerEntity {
    @JSONField(name = "key")
    private String key;
    @JSONField(name = "value")
    private String value;
    /**
     * The key is spelled "ecoding" both here and in toEntity, so the configuration must use that
     * spelling for the value to be read.
     */
    @JSONField(name = "ecoding")
    private String ecoding;
    
    
    /**
     * The following are getter and setter methods.
     */

    /**
     * @Description: 键的getter方法，用于获得键。
     * @return: java.lang.String
     */
    public String getKey() {
        return key;
    }
    
    
    /**
     * @Description: 键的setter方法，用于赋值键。
     * @param key:
     * @return: void
     */
    public void setKey(String key) {
        this.key = key;
    }
    
    
    /**
     * @Description: 值的getter方法，用于获取值。
     * @return: java.lang.String
     */
    public String getValue() {
        return value;
    }
    
    
    /**
     * @Description: 值的setter方法，用于赋值值。
     * @param value:
     * @return: void
     */
    public void setValue(String value) {
        this.value = value;
    }
    
    
    /**
     * @Description: 编码的getter方法，用于获得编码。
     * @return: java.lang.String
     */
    public String getEcoding() {
        return ecoding;
    }
    
    
    /**
     * @Description: 编码的setter方法，可以设置编码格式。
     * @param ecoding:
     * @return: void
     */
    public void setEcoding(String ecoding) {
        this.ecoding = ecoding;
    }
    
    
    /**
     * @Description: 构造函数，默认空字符串赋值。
     */
    public ParameterInnerEntity() {
        // Every field starts as an empty string, never null, so callers can read key, value and
        // encoding without null checks when the source omits them.
        this.setValue("");
        this.setKey("");
        this.setEcoding("");
    }
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.ParameterInnerEntity
     */
    public static ParameterInnerEntity toEntity(JSONObject json) {
        // Only present, non-null keys overwrite the empty-string defaults; an explicit JSON null
        // leaves the empty string in place.
        ParameterInnerEntity t = new ParameterInnerEntity();
        if (json.get("key") != null) {
            t.setKey(json.getString("key"));
        }
        if (json.get("value") != null) {
            t.setValue(json.getString("value"));
        }
        if (json.get("ecoding") != null) {
            t.setEcoding(json.getString("ecoding"));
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
