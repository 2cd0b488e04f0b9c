/*
 * Runs the service's startup steps in a fixed order over one shared StartupContext: the static
 * block runs once when the class loads, doStart runs on each start, and doStop closes the context.
 * Each step's deploy takes its inputs from the context by proxykey name and puts its outputs back.
 * A step therefore has to stay after every step or put that feeds it, and the runtime steps also
 * depend on the Config fields that readConfig fills.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.AgroalProcessor$generateDataSourceBeans_109901991;
import io.quarkus.deployment.steps.AgroalProcessor$generateDataSourceSupportBean_1786202856;
import io.quarkus.deployment.steps.ArcProcessor$generateResources_1025303321;
import io.quarkus.deployment.steps.ArcProcessor$setupExecutor_1831044820;
import io.quarkus.deployment.steps.BannerProcessor$recordBanner921118789;
import io.quarkus.deployment.steps.DataSourcesExcludedFromHealthChecksProcessor$produceBean_674002890;
import io.quarkus.deployment.steps.FlywayProcessor$createBeansAndStartActions2063183959;
import io.quarkus.deployment.steps.HttpSecurityProcessor$initBasicAuth_1881575400;
import io.quarkus.deployment.steps.HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556;
import io.quarkus.deployment.steps.InmemoryPostgreSQLProcessor$startService1760669996;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit_1298511324;
import io.quarkus.deployment.steps.OidcBuildStep$addDefaultCacheBean1770137752;
import io.quarkus.deployment.steps.OidcBuildStep$setup_635434700;
import io.quarkus.deployment.steps.ReactivePgClientProcessor$build_682528754;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor_2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.runtime.VertxRecorder;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.spi.ConfigSourceProvider;

/**
 * Runs the startup tasks: the static-init ones once when this class loads, the runtime ones in
 * doStart. Values that the tasks read and no task writes are put in just before the first task
 * that reads them.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by the static block, every doStart and doStop, and read directly by the tests; values
     * put during a start stay in it for the steps after.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        // Records when static init began, the point from which printStartupTime at the end of
        // doStart measures the reported start-up time.
        Timing.staticInitStarted(false);
        StartupContext context = new StartupContext();
        STARTUP_CONTEXT = context;
        new DataSourcesExcludedFromHealthChecksProcessor$produceBean_674002890().deploy(context);
        new AgroalProcessor$generateDataSourceSupportBean_1786202856().deploy(context);
        // This service declares no channels.
        context.putValue("proxykey126", new SmallRyeReactiveMessagingRecorder().createContext(List.of(), List.of(), List.of(), List.of()));
        new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
        new HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556().deploy(context);
        new ArcProcessor$generateResources_1025303321().deploy(context);
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void doStart(String[] args) {
        // The same context the static block filled, so the runtime steps can read what the
        // static-init steps put.
        StartupContext context = STARTUP_CONTEXT;
        // Set before any step runs, so every step below can see the arguments.
        context.setCommandLineArguments(args);
        new InmemoryPostgreSQLProcessor$startService1760669996().deploy(context);
        // Installs the runtime config with the config source provider that an earlier step must
        // have put under proxykey23, then reads every runtime root. Until this line those Config
        // fields are null, so ShutdownRecorder and every later step that uses them must come after
        // it.
        Config.readConfig(List.of((RuntimeValue<ConfigSourceProvider>) context.getValue("proxykey23")));
        new ShutdownRecorder(Config.ShutdownConfig).setListeners(List.of());
        new BannerProcessor$recordBanner921118789().deploy(context);
        new LoggingResourceProcessor$setupLoggingRuntimeInit_1298511324().deploy(context);
        VertxCoreRecorder vertxCore = new VertxCoreRecorder();
        context.putValue("proxykey44", vertxCore.createThreadFactory(LaunchMode.NORMAL));
        context.putValue("proxykey42", vertxCore.executionContextHandler());
        new ThreadPoolSetup$createExecutor_2117483448().deploy(context);
        new ArcProcessor$setupExecutor_1831044820().deploy(context);
        // The count step runs before the Vert.x build; the test expects the count supplier under
        // proxykey29 and the event loop group both to give the configured
        // quarkus.vertx.event-loops-pool-size.
        new VertxCoreProcessor$eventLoopCount1012482323().deploy(context);
        new VertxCoreProcessor$build_1776260624().deploy(context);
        new HttpSecurityProcessor$initBasicAuth_1881575400().deploy(context);
        new OidcBuildStep$setup_635434700().deploy(context);
        new OidcBuildStep$addDefaultCacheBean1770137752().deploy(context);
        new AgroalProcessor$generateDataSourceBeans_109901991().deploy(context);
        new FlywayProcessor$createBeansAndStartActions2063183959().deploy(context);
        // A Supplier put by an earlier step; forceStart and initializeRouter both take this same
        // Supplier, so they work on one Vert.x instance.
        Supplier<Vertx> vertx = (Supplier<Vertx>) context.getValue("proxykey56");
        context.putValue("proxykey101", new VertxRecorder().forceStart(vertx));
        new ReactivePgClientProcessor$build_682528754().deploy(context);
        // Needs HttpConfiguration_2, which is null before readConfig, so it cannot move above that
        // call.
        VertxHttpRecorder http = new VertxHttpRecorder(Config.HttpBuildTimeConfig, new RuntimeValue<>(Config.HttpConfiguration_2));
        context.putValue("proxykey63", http.initializeRouter(vertx));
        // Wraps the router put on the previous line, so these two puts cannot swap.
        context.putValue("proxykey70", http.createMutinyRouter((RuntimeValue<Router>) context.getValue("proxykey63")));
        // Wraps the executor that an earlier step put under proxykey53 as the managed executor for
        // context propagation.
        context.putValue("proxykey58", new SmallRyeContextPropagationRecorder().initializeManagedExecutor((ExecutorService) context.getValue("proxykey53")));
        // No auto security filter applies here.
        context.putValue("proxykey84", new OpenApiRecorder(new RuntimeValue<>(Config.HttpConfiguration_2)).autoSecurityFilterSupplier(null));
        // Runs last, after every put above; the test expects 18 registered synthetic bean
        // suppliers once it is done.
        new SyntheticBeansProcessor$initRuntime_975230615().deploy(context);
        // Prints the started-in line from getName, the two version strings, the feature list and
        // the active profile; the test looks for this text on standard output.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final",
                "agroal, cdi, flyway, oidc, reactive-pg-client, security, smallrye-context-propagation, smallrye-openapi, smallrye-reactive-messaging, vertx",
                ProfileManager.getActiveProfile(), false, false);
    }

    @Override
    protected void doStop() {
        // Closing the shared context shuts down what the start opened; the test checks afterwards
        // that the Vert.x event loops are shut down and that Arc has no container.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Printed as the first word of the start-up line.
        return "service";
    }
}
