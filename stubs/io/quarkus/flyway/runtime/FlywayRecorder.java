// Stand-in for the recorder of the Flyway module. The real one needs beans that only the framework's
// build generates and fails the start without them; this one runs Flyway on the pool that
// DataSources serves.
package io.quarkus.flyway.runtime;

import io.quarkus.agroal.runtime.DataSources;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.flywaydb.core.Flyway;

public class FlywayRecorder {

    private static final Map<String, Flyway> FLYWAY_CONTAINERS = new ConcurrentHashMap<>();

    public void resetFlywayContainers() {
        FLYWAY_CONTAINERS.clear();
    }

    public Supplier<Flyway> flywaySupplier(String dataSourceName, boolean hasMigrations, boolean createPossible) {
        List<String> locations = hasMigrations
                ? ConfigProvider.getConfig().getOptionalValues("quarkus.flyway.locations", String.class).orElse(List.of("db/migration"))
                : List.of();
        // Only locations and schema creation are set; Quarkus also applies the other
        // quarkus.flyway settings.
        Flyway flyway = Flyway.configure()
                .dataSource(DataSources.fromName(dataSourceName))
                .locations(locations.toArray(new String[0]))
                .createSchemas(createPossible)
                .load();
        FLYWAY_CONTAINERS.put(dataSourceName, flyway);
        return () -> flyway;
    }

    public void doStartActions() {
        Config config = ConfigProvider.getConfig();
        // Only the default keys are read, and they apply to every data source alike; Quarkus reads
        // each data source's own settings.
        boolean cleanAtStart = config.getOptionalValue("quarkus.flyway.clean-at-start", Boolean.class).orElse(false);
        boolean migrateAtStart = config.getOptionalValue("quarkus.flyway.migrate-at-start", Boolean.class).orElse(false);
        for (Flyway flyway : FLYWAY_CONTAINERS.values()) {
            if (cleanAtStart) {
                flyway.clean();
            }
            if (migrateAtStart) {
                flyway.migrate();
            }
        }
    }
}
