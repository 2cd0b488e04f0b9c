// Stand-in for the recorder of the JDBC data source module. The real one looks its pools up through
// a bean that only the framework's build generates, and fails the start without it; this one builds
// an Agroal pool on quarkus.datasource.jdbc.url itself.
package io.quarkus.agroal.runtime;

import io.agroal.api.AgroalDataSource;
import io.agroal.api.configuration.supplier.AgroalDataSourceConfigurationSupplier;
import io.agroal.api.security.NamePrincipal;
import io.agroal.api.security.SimplePassword;
import io.quarkus.datasource.runtime.DataSourceRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;

import java.sql.SQLException;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

public class AgroalRecorder {

    public Supplier<DataSourceSupport> dataSourceSupportSupplier(DataSourceSupport dataSourceSupport) {
        return () -> dataSourceSupport;
    }

    public Supplier<AgroalDataSource> agroalDataSourceSupplier(String dataSourceName, DataSourcesRuntimeConfig config) {
        DataSourceRuntimeConfig dataSource = config.getDataSourceRuntimeConfig(dataSourceName);
        AgroalDataSourceConfigurationSupplier configuration = new AgroalDataSourceConfigurationSupplier();
        // The pool size is fixed at 20, and the URL always comes from quarkus.datasource.jdbc.url
        // whatever the data source name; Quarkus takes quarkus.datasource.jdbc.max-size and each
        // named source's own URL instead.
        configuration.connectionPoolConfiguration().maxSize(20).connectionFactoryConfiguration()
                .jdbcUrl(ConfigProvider.getConfig().getValue("quarkus.datasource.jdbc.url", String.class))
                .principal(dataSource.username.map(NamePrincipal::new).orElse(null))
                .credential(dataSource.password.map(SimplePassword::new).orElse(null));
        try {
            AgroalDataSource pool = AgroalDataSource.from(configuration);
            DataSources.DATA_SOURCES.put(dataSourceName, pool);
            return () -> pool;
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot create the data source " + dataSourceName, e);
        }
    }
}
