/*
 * Builds request URIs from scheme, host, path and a port given as text, optionally adding query
 * parameters; when variables are enabled, ${n} placeholders in parameter values are filled from a
 * random row of comma-separated variable data.
 */
package utils;

import entity.ParameterEntity;
import entity.ParameterInnerEntity;
import entity.VariableEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

import org.apache.http.client.utils.URIBuilder;

public class UriBuilder {

    private UriBuilder() {
    }

    public static URI create(String scheme, String host, String path, String port, ParameterEntity paras,
                             VariableEntity variable, boolean useVariable) throws URISyntaxException {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric port.
        URIBuilder uriBuilder = new URIBuilder().setScheme(scheme).setHost(host).setPath(path).setPort(Integer.parseInt(port));
        if (null != paras) {
            if (useVariable && variable != null && variable.getTableData().length > 0) {
                for (ParameterInnerEntity para : paras.getTableData()) {
                    // A new row is drawn for each parameter, so two placeholders may take values
                    // from different rows.
                    int row = new Random().nextInt(variable.getTableData().length);
                    // a value like ${n} is replaced by the n-th comma-separated column of a random variable row
                    if (para.getValue().matches("\\$\\{[0-9]+\\}")) {
                        // Stripping non-digits leaves n, so ${2} gives column 2 and, through
                        // column - 1, array index 1; a row a,b,c yields b.
                        int column = Integer.parseInt(para.getValue().replaceAll("[^0-9]*", ""));
                        String[] vars = variable.getTableData()[row].split(",");
                        uriBuilder.setParameter(para.getKey(), vars[column - 1]);
                    } else {
                        uriBuilder.setParameter(para.getKey(), para.getValue());
                    }
                }
            } else {
                // Without usable variables, placeholder values are sent literally.
                for (ParameterInnerEntity para : paras.getTableData()) {
                    uriBuilder.setParameter(para.getKey(), para.getValue());
                }
            }
        }
        return uriBuilder.build();
    }

    public static URI create(String scheme, String host, String path, String port) throws URISyntaxException {
        return new URIBuilder().setScheme(scheme).setHost(host).setPath(path).setPort(Integer.parseInt(port)).build();
    }
}
