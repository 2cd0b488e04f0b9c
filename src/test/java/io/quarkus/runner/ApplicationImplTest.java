/*
 * Starts the service once for the whole class, then checks test by test what the startup steps
 * left behind. The checks cover config roots filled from the properties set in start, values in
 * the shared StartupContext looked up by their proxykey names, and the synthetic bean suppliers.
 * They also cover the in-memory Postgres, reached over JDBC, both reactive pools, Agroal and
 * Flyway. All tests share the one started application, so none may stop it; the after-all method
 * stops it and checks the shutdown.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.agroal.api.AgroalDataSource;
import io.netty.util.concurrent.MultithreadEventExecutorGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.datasource.runtime.DataSourcesHealthSupport;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.http.ClientAuth;
import io.vertx.core.impl.VertxInternal;
import io.vertx.pgclient.PgPool;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;
import org.flywaydb.core.Flyway;
import org.jboss.logmanager.Level;
import org.jboss.logmanager.Logger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the service once through ApplicationImpl, as Quarkus.run does, and checks each startup task's work.
 */
@SuppressWarnings("unchecked")
class ApplicationImplTest {

    /**
     * Holds everything the start prints, for the banner test to read later.
     */
    static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    static ApplicationImpl application;
    static StartupContext context;

    @BeforeAll
    static void start() {
        // Set before ApplicationImpl is first used, because the build-time roots are read once
        // when Config initialises and the runtime roots when doStart calls readConfig.
        System.setProperty("quarkus.vertx.event-loops-pool-size", "3");
        // The quoted category name holds dots and must come out as a single map key.
        System.setProperty("quarkus.log.category.\"org.acme.service\".level", "DEBUG");
        // Creates the named tenant other, which the OIDC tests expect to be the only one.
        System.setProperty("quarkus.oidc.other.tenant-enabled", "false");
        System.setProperty("quarkus.datasource.health-exclude", "true");
        System.setProperty("quarkus.http.root-path", "api");
        System.setProperty("quarkus.http.ssl.client-auth", "required");
        PrintStream out = System.out;
        // Autoflush keeps the captured text complete, and the finally restores the real standard
        // output even if start throws.
        System.setOut(new PrintStream(OUTPUT, true));
        try {
            application = new ApplicationImpl();
            application.start(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Taken after start; the static field is set when ApplicationImpl loads.
        context = ApplicationImpl.STARTUP_CONTEXT;
    }

    @AfterAll
    static void stopClosesWhatTheStartOpened() {
        // Looked up before stop, since stop closes the context that holds the supplier.
        VertxInternal vertx = (VertxInternal) vertx();
        application.stop();
        assertTrue(vertx.getEventLoopGroup().isShutdown());
        // A null container shows that the bean container was shut down with the context.
        assertNull(Arc.container());
    }

    static Vertx vertx() {
        return ((Supplier<Vertx>) context.getValue("proxykey56")).get();
    }

    static <T> T query(Connection connection, String sql) throws Exception {
        // Closes both the connection and the result set, requires at least one row, and returns
        // the first column of the first row.
        try (connection; ResultSet result = connection.createStatement().executeQuery(sql)) {
            assertTrue(result.next());
            return (T) result.getObject(1);
        }
    }

    @Test
    void startReachesStartedAndPrintsTheBanner() {
        assertTrue(application.isStarted());
        String output = OUTPUT.toString();
        // One line of the text banner, with its backslashes escaped for Java.
        assertTrue(output.contains("--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/"), output);
        // Built from getName and the two version strings that doStart passes to printStartupTime.
        assertTrue(output.contains("service 1.0.0-SNAPSHOT on JVM (powered by Quarkus 2.7.6.Final) started in"), output);
    }

    @Test
    void configFillsRootsFromPropertiesAndDefaults() {
        assertEquals(OptionalInt.of(3), Config.VertxConfiguration.eventLoopsPoolSize);
        assertTrue(Config.DataSourcesBuildTimeConfig.defaultDataSource.healthExclude);
        assertTrue(Config.BannerRuntimeConfig.enabled);
        // Nothing sets keep-alive-time, so this is the item's declared default.
        assertEquals(Duration.ofSeconds(30), Config.ThreadPoolConfig.keepAliveTime);
        assertEquals("/api/", Config.HttpBuildTimeConfig.rootPath);
        // The lower-case property value required reaches the enum through HyphenateEnumConverter.
        assertEquals(ClientAuth.REQUIRED, Config.HttpBuildTimeConfig.tlsClientAuth);
    }

    @Test
    void configMapsTakeQuotedKeysAndNotTheirOwnersItems() {
        // Only the quoted name becomes a key; the trailing level segment is read inside that
        // entry.
        assertEquals(Set.of("org.acme.service"), Config.LogConfig.categories.keySet());
        assertEquals(Level.DEBUG, Logger.getLogger("org.acme.service").getLevel());
        // Only the tenant set in start appears, not the items of the default tenant that sit under
        // the same prefix.
        assertEquals(Set.of("other"), Config.OidcConfig.namedTenants.keySet());
    }

    @Test
    void workerPoolRunsATask() throws Exception {
        ExecutorService executor = (ExecutorService) context.getValue("proxykey53");
        // The bounded wait makes a pool that never runs the task fail the test instead of hanging
        // it.
        assertEquals("ran", executor.submit(() -> "ran").get(10, TimeUnit.SECONDS));
    }

    @Test
    void vertxRunsOnAsManyEventLoopsAsConfigured() throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();
        vertx().runOnContext(event -> thread.complete(Thread.currentThread().getName()));
        // Shows that the handler ran on a Vert.x event-loop thread.
        assertTrue(thread.get(10, TimeUnit.SECONDS).startsWith("vert.x-eventloop-thread-"));
        // The count supplier and the event loop group must both reflect the configured 3.
        assertEquals(3, ((Supplier<Integer>) context.getValue("proxykey29")).get());
        assertEquals(3, ((MultithreadEventExecutorGroup) ((VertxInternal) vertx()).getEventLoopGroup()).executorCount());
    }

    @Test
    void beanContainerIsRunning() {
        assertInstanceOf(BeanContainer.class, context.getValue("proxykey139"));
        assertTrue(Arc.container().isRunning());
    }

    @Test
    void securityHandlersAndBasicAuthAreInTheContext() {
        assertInstanceOf(Handler.class, context.getValue("proxykey34"));
        assertInstanceOf(Handler.class, context.getValue("proxykey45"));
        assertInstanceOf(BasicAuthenticationMechanism.class, ((Supplier<?>) context.getValue("proxykey39")).get());
    }

    @Test
    void oidcGivesTenantsAndTokenCache() {
        TenantConfigBean tenants = ((Supplier<TenantConfigBean>) context.getValue("proxykey73")).get();
        assertEquals(Set.of("other"), tenants.getStaticTenantsConfig().keySet());
        assertInstanceOf(DefaultTokenIntrospectionUserInfoCache.class, ((Supplier<?>) context.getValue("proxykey75")).get());
    }

    @Test
    void healthSupportHoldsTheDataSourceSettings() {
        DataSourcesHealthSupport support = ((RuntimeValue<DataSourcesHealthSupport>) context.getValue("proxykey26")).getValue();
        // With health-exclude true, the default data source is listed under the name <default>.
        assertEquals(Set.of("<default>"), support.getExcludedNames());
    }

    @Test
    void everySyntheticBeanIsRegisteredAndLive() {
        Map<String, Supplier<?>> beans = ArcRecorder.supplierMap;
        // Eighteen suppliers are expected; only the OpenAPI filter beans are expected to give
        // null, and every other supplier must give an instance.
        assertEquals(18, beans.size());
        beans.forEach((id, supplier) -> {
            if (id.startsWith("org_eclipse_microprofile_openapi_OASFilter_")) {
                assertNull(supplier.get(), id);
            } else {
                assertNotNull(supplier.get(), id);
            }
        });
        // The Vertx bean must be the very instance that the context's supplier gives.
        assertSame(vertx(), beans.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c").get());
    }

    @Test
    void inMemoryPostgresAnswersOverJdbcAndTheReactivePools() throws Exception {
        // Read from the live config, so the URL is whatever the startup put there for the
        // in-memory database.
        String url = ConfigProvider.getConfig().getValue("quarkus.datasource.jdbc.url", String.class);
        assertEquals(1, (Integer) query(DriverManager.getConnection(url, "postgres", "postgres"), "SELECT 1"));
        // proxykey105 holds the plain reactive pool and proxykey106 the Mutiny one; both must
        // answer the same query.
        PgPool pool = ((RuntimeValue<PgPool>) context.getValue("proxykey105")).getValue();
        assertEquals(1, pool.query("SELECT 1").execute().toCompletionStage().toCompletableFuture()
                .get(10, TimeUnit.SECONDS).iterator().next().getInteger(0));
        io.vertx.mutiny.pgclient.PgPool mutinyPool = ((RuntimeValue<io.vertx.mutiny.pgclient.PgPool>) context.getValue("proxykey106")).getValue();
        assertEquals(1, mutinyPool.query("SELECT 1").execute().await().atMost(Duration.ofSeconds(10)).iterator().next().getInteger(0));
    }

    @Test
    void agroalDataSourceRunsAQuery() throws Exception {
        // The Agroal pool reaches the same database through its own JDBC connections.
        AgroalDataSource dataSource = ((Supplier<AgroalDataSource>) context.getValue("proxykey51")).get();
        assertEquals(1, (Integer) query(dataSource.getConnection(), "SELECT 1"));
    }

    @Test
    void flywayAppliedTheMigration() throws Exception {
        Flyway flyway = ((Supplier<Flyway>) context.getValue("proxykey82")).get();
        // Version 1 must be the current applied migration, and the item table must exist and be
        // empty.
        assertEquals("1", flyway.info().current().getVersion().getVersion());
        assertEquals(0L, (Long) query(flyway.getConfiguration().getDataSource().getConnection(), "SELECT count(*) FROM item"));
    }
}
