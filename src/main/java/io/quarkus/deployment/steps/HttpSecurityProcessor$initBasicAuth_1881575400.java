/*
 * Builds an HttpSecurityRecorder from a RuntimeValue wrapping HttpConfiguration_2 and from the
 * HTTP build-time config. It then stores under "proxykey39" what setupBasicAuth returns for that
 * build-time config.
 */
package io.quarkus.deployment.steps;

public class HttpSecurityProcessor$initBasicAuth_1881575400 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        Object[] objects = new java.lang.Object[5];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[3] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        objects[4] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        objects[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(new io.quarkus.runtime.RuntimeValue(((io.quarkus.vertx.http.runtime.HttpConfiguration) objects[3])), ((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) objects[4]));
        // HttpBuildTimeConfig is read a second time, into slot 2, for the setupBasicAuth argument.
        // Both slots hold the same static field's value, so the recorder and the call see the same
        // config object.
        objects[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        context.putValue("proxykey39", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) objects[0]).setupBasicAuth(((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) objects[2])));
    }
}
