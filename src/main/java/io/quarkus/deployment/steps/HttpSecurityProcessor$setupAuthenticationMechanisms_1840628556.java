/*
 * Sets up HTTP authentication and permission checking through one HttpSecurityRecorder and stores
 * three results in the context. The authentication mechanism handler goes under "proxykey34" and
 * the permission check handler under "proxykey45". It then builds a map from policy names to
 * suppliers, each SupplierImpl holding one policy instance. That map goes with the build-time
 * config to initPermissions, whose result is stored under "proxykey47" for the ArC bean-container
 * task to read.
 */
package io.quarkus.deployment.steps;

public class HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] objects = new java.lang.Object[18];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[17] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        // Unlike the basic-auth task, this recorder gets an empty RuntimeValue rather than one
        // wrapping the runtime HTTP configuration.
        objects[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(new io.quarkus.runtime.RuntimeValue(), ((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) objects[17]));
        context.putValue("proxykey34", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) objects[0]).authenticationMechanismHandler(true));
        context.putValue("proxykey45", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) objects[0]).permissionCheckHandler());
        objects[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        objects[15] = new java.util.HashMap();
        // Each policy follows the same pattern: create an empty SupplierImpl, create the policy,
        // then setValue the policy into the supplier. Slots 5/6, 9/10 and 13/14 hold the
        // authenticated, deny and permit suppliers.
        objects[5] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        objects[3] = new io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy();
        objects[4] = ((io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy) objects[3]);
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[5]).setValue(((io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy) objects[4]));
        objects[6] = (io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[5];
        objects[9] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        objects[7] = new io.quarkus.vertx.http.runtime.security.DenySecurityPolicy();
        objects[8] = (io.quarkus.vertx.http.runtime.security.DenySecurityPolicy) objects[7];
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[9]).setValue(((io.quarkus.vertx.http.runtime.security.DenySecurityPolicy) objects[8]));
        objects[10] = (io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[9];
        objects[13] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        objects[11] = new io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy();
        objects[12] = (io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy) objects[11];
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[13]).setValue(((io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy) objects[12]));
        objects[14] = (io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[13];
        ((java.util.HashMap) objects[15]).put("authenticated", ((io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[6]));
        ((java.util.HashMap) objects[15]).put("deny", ((io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[10]));
        ((java.util.HashMap) objects[15]).put("permit", ((io.quarkus.vertx.http.runtime.security.SupplierImpl) objects[14]));
        objects[16] = ((java.util.HashMap) objects[15]);
        context.putValue("proxykey47", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) objects[0]).initPermissions(((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) objects[2]), ((java.util.HashMap) objects[16])));
    }
}
