/*
 * Holds a request header table as an array of HeaderInnerEntity rows; toEntity builds it from JSON
 * and toString writes it back as JSON. PropertiesEntity keeps one per httpHeader entry, keyed by
 * id.
 */
package entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 请求头实体类，用于记录header的相关信息。
 */
public class HeaderEntity {
    @JSONField(name = "tableData")
    private HeaderInnerEntity[] tableData;
    
    
    /**
     * @Description: 转换为实体类的方法，将不同的数据源提取出数据进行赋值。
     * @param json:
     * @return: entity.HeaderEntity
     */
    public static HeaderEntity toEntity(JSONObject json) {
        HeaderEntity t = new HeaderEntity();
        // If tableData is absent or null, the array field stays null rather than empty; an empty
        // list gives a zero-length array.
        if (json.get("tableData") != null) {
            // Reading the value as text and then reparsing it accepts the table either as a JSON
            // array or as a string holding one.
            JSONArray data = JSON.parseArray(json.getString("tableData"));
            HeaderInnerEntity[] tableData = new HeaderInnerEntity[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // Row i comes from element i, so the input order is kept.
                tableData[i] = HeaderInnerEntity.toEntity(data.getJSONObject(i));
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
     * @Description: 请求头的getter方法，用于获得其内部的请求头数据表格。
     * @return: entity.HeaderInnerEntity[]
     */
    public HeaderInnerEntity[] getTableData() {
        return tableData;
    }
    
    /**
     * @Description: 请求头的setter方法，用于给数据表格设置值。
     * @param tableData:
     * @return: void
     */
    public void setTableData(HeaderInnerEntity[] tableData) {
        this.tableData = tableData;
    }
    
}
