/*
 * Calls OidcRecorder.setup with the OIDC config, the Supplier stored under "proxykey56" and the
 * TLS config, and stores the result under "proxykey73".
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$setup_635434700 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] objects = new java.lang.Object[4];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        // This task creates its own OidcRecorder rather than sharing one with the token-cache
        // task; the two tasks share only what passes through the context.
        objects[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        objects[2] = io.quarkus.runtime.generated.Config.OidcConfig;
        objects[3] = io.quarkus.runtime.generated.Config.TlsConfig;
        context.putValue("proxykey73", ((io.quarkus.oidc.runtime.OidcRecorder) objects[0]).setup(((io.quarkus.oidc.runtime.OidcConfig) objects[2]), ((java.util.function.Supplier) context.getValue("proxykey56")), ((io.quarkus.runtime.TlsConfig) objects[3])));
    }
}
