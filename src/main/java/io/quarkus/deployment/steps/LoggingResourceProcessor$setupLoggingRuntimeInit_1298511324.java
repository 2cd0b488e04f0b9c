/*
 * Configures logging by calling initializeLogging once on a LoggingSetupRecorder built around a
 * RuntimeValue wrapping the console runtime config. The call gets the log runtime and build-time
 * configs, three new empty lists, and the banner value stored under "proxykey65". It also gets
 * launch mode NORMAL.
 */
package io.quarkus.deployment.steps;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_1298511324 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] objects = new java.lang.Object[11];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[10] = io.quarkus.runtime.generated.Config.ConsoleRuntimeConfig;
        objects[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder(new io.quarkus.runtime.RuntimeValue(((io.quarkus.runtime.console.ConsoleRuntimeConfig) objects[10])));
        objects[2] = io.quarkus.runtime.generated.Config.LogConfig;
        objects[3] = io.quarkus.runtime.generated.Config.LogBuildTimeConfig;
        objects[4] = new java.util.ArrayList();
        objects[5] = ((java.util.List) objects[4]);
        objects[6] = new java.util.ArrayList();
        objects[7] = ((java.util.List) objects[6]);
        objects[8] = new java.util.ArrayList();
        // The initializeLogging call after this passes false and null as literals. It resolves the
        // launch mode with LaunchMode.valueOf("NORMAL"), which throws IllegalArgumentException for
        // a name that is not a constant.
        objects[9] = ((java.util.List) objects[8]);
        ((io.quarkus.runtime.logging.LoggingSetupRecorder) objects[0]).initializeLogging(((io.quarkus.runtime.logging.LogConfig) objects[2]), ((io.quarkus.runtime.logging.LogBuildTimeConfig) objects[3]), false, null, ((java.util.List) objects[5]), ((java.util.List) objects[7]), ((java.util.List) objects[9]), ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey65")), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"));
    }
}
