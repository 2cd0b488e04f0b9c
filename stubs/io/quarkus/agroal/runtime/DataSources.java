// Stand-in for the data source lookup of the JDBC data source module: the real one asks the bean
// container for a bean that only the framework's build generates. This one serves the pools that
// AgroalRecorder made.
package io.quarkus.agroal.runtime;

import io.agroal.api.AgroalDataSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataSources {

    static final Map<String, AgroalDataSource> DATA_SOURCES = new ConcurrentHashMap<>();

    public static AgroalDataSource fromName(String dataSourceName) {
        // An unknown name gives null here; Quarkus throws IllegalArgumentException instead.
        return DATA_SOURCES.get(dataSourceName);
    }
}
