/*
 * Stores under "proxykey75" what setupTokenCache on an OidcRecorder returns for the OIDC config
 * and the Supplier read from context key "proxykey56".
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] objects = new java.lang.Object[3];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        objects[2] = io.quarkus.runtime.generated.Config.OidcConfig;
        // The value under "proxykey56" is cast to Supplier, so it must already be in the context
        // as a Supplier when this task runs.
        context.putValue("proxykey75", ((io.quarkus.oidc.runtime.OidcRecorder) objects[0]).setupTokenCache(((io.quarkus.oidc.runtime.OidcConfig) objects[2]), ((java.util.function.Supplier) context.getValue("proxykey56"))));
    }
}
