/*
 * Holds a parameter table as an array of ParameterInnerEntity rows, each with key, value and
 * ecoding strings; toEntity builds it from JSON and toString writes it back. PropertiesEntity
 * keeps one per paraTable entry, keyed by id.
 */
package entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class ParameterEntity {
    @JSONField(name = "tableData")
    private ParameterInnerEntity[] tableData;
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.ParameterEntity
     */
    public static ParameterEntity toEntity(JSONObject json) {
        ParameterEntity t = new ParameterEntity();
        // If tableData is absent or null, the array field stays null; an empty list gives a
        // zero-length array.
        if (json.get("tableData") != null) {
            // Reading the value as text and then reparsing it accepts the table either as a JSON
            // array or as a string holding one.
            JSONArray data = JSON.parseArray(json.getString("tableData"));
            ParameterInnerEntity[] tableData = new ParameterInnerEntity[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // Rows missing key, value or ecoding keep the empty-string defaults set by the
                // ParameterInnerEntity constructor.
                tableData[i] = ParameterInnerEntity.toEntity(data.getJSONObject(i));
            }
            t.setTableData(tableData);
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
     * @Description: 参数的getter方法，用于获得其内部的参数数据表格。
     * @return: entity.ParameterInnerEntity[]
     */
    public ParameterInnerEntity[] getTableData() {
        return tableData;
    }
    
    
    /**
     * @Description: 参数的setter方法，用于给数据表格设置值。
     * @param tableData:
     * @return: void
     */
    public void setTableData(ParameterInnerEntity[] tableData) {
        this.tableData = tableData;
    }
    
}
