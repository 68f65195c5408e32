package entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 随机变量实体类，每一行是以逗号分隔各列的字符串。
 */
public class VariableEntity {
    @JSONField(name = "tableData")
    private String[] tableData;
    
    
    /**
     * @Description: 构造函数，默认没有任何行。
     */
    public VariableEntity() {
        // UriBuilder reads the length without a null check, so the default is an empty array.
        this.setTableData(new String[0]);
    }
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.VariableEntity
     */
    public static VariableEntity toEntity(JSONObject json) {
        VariableEntity t = new VariableEntity();
        if (json.get("tableData") != null) {
            t.setTableData(JSON.parseArray(json.getString("tableData")).toArray(new String[0]));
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
    
    
    /**
     * The following are getter and setter methods.
     */
    
    /**
     * @Description: 变量的getter方法，用于获得其内部的变量数据表格。
     * @return: java.lang.String[]
     */
    public String[] getTableData() {
        return tableData;
    }
    
    
    /**
     * @Description: 变量的setter方法，用于给数据表格设置值。
     * @param tableData:
     * @return: void
     */
    public void setTableData(String[] tableData) {
        this.tableData = tableData;
    }
    
}
