/*
 * Wraps the banner runtime config in a RuntimeValue to build a BannerRecorder, then stores under
 * "proxykey65" what provideBannerSupplier returns for a fixed multi-line banner text.
 */
package io.quarkus.deployment.steps;

public class BannerProcessor$recordBanner921118789 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        Object[] objects = new java.lang.Object[3];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[2] = io.quarkus.runtime.generated.Config.BannerRuntimeConfig;
        objects[0] = new io.quarkus.runtime.BannerRecorder(new io.quarkus.runtime.RuntimeValue(((io.quarkus.runtime.BannerRuntimeConfig) objects[2])));
        // The logging setup task reads "proxykey65" and casts it to RuntimeValue for
        // initializeLogging, so the value stored here must be a RuntimeValue or that cast fails.
        context.putValue("proxykey65", ((io.quarkus.runtime.BannerRecorder) objects[0]).provideBannerSupplier("__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n"));
    }
}
