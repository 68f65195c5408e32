package entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 断言实体类，用于记录断言的相关信息。
 */
public class AssertEntity {
    @JSONField(name = "field")
    private String field;
    @JSONField(name = "rule")
    private String rule;
    @JSONField(name = "failmsg")
    private String failmsg;
    
    /**
     * Defaults cover any key toEntity does not find, so a bare object still asserts on "status"
     * with rule "equal" and a preset failure message.
     */
    public AssertEntity() {
        this.setFailmsg("报错");
        this.setRule("equal");
        this.setField("status");
    }
    
    /**
     * @Description: 打印字符串时，应该打印由值转化而成的json。
     * @return: java.lang.String
     */
    @Override
    public String toString() {
        // Serializes through fastjson, so the output keys follow the JSONField names rather than
        // the getter names.
        return JSONObject.toJSONString(this);
    }
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.AssertEntity
     */
    public static AssertEntity toEntity(JSONObject json) {
        // Start from the defaults and overwrite only keys that are present and non-null; a JSON
        // null leaves the default in place. A null json argument throws.
        AssertEntity t = new AssertEntity();
        if (json.get("field") != null) {
            t.setField(json.getString("field"));
        }
        if (json.get("rule") != null) {
            t.setRule(json.getString("rule"));
        }
        if (json.get("failmsg") != null) {
            t.setFailmsg(json.getString("failmsg"));
        }
        return t;
    }
    
    
    /**
     * The following are getter and setter methods.
     */
    
    /**
     * @Description: 字段的getter方法，用于获得断言的字段。
     * @return: java.lang.String
     */
    public String getField() {
        return field;
    }
    
    
    /**
     * @Description: 字段的setter方法，用于赋值断言的字段。
     * @param field:
     * @return: void
     */
    public void setField(String field) {
        this.field = field;
    }
    
    
    /**
     * @Description: 用于获得断言的规则。
     * @return: java.lang.String
     */
    public String getRule() {
        return rule;
    }
    
    
    /**
     * @Description: 用于对断言的规则赋值。
     * @param rule:
     * @return: void
     */
    public void setRule(String rule) {
        this.rule = rule;
    }
    
    
    /**
     * @Description: 用于获取失败信息。
     * @return: java.lang.String
     */
    public String getFailmsg() {
        return failmsg;
    }
    
    
    /**
     * @Description: 用于对失败信息赋值。
     * @param failmsg:
     * @return: void
     */
    public void setFailmsg(String failmsg) {
        this.failmsg = failmsg;
    }
    
}
