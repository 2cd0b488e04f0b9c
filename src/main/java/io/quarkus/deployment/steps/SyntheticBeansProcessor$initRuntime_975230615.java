/*
 * Builds the runtime-phase synthetic bean map and passes it to
 * ArcRecorder.initRuntimeSupplierBeans. The RuntimeValue objects under proxykey63, 70, 105 and 106
 * are first wrapped by createSupplier and written back under proxykey130 to 133. The map then
 * collects those and other context values under bean identifier strings. It depends on earlier
 * tasks: proxykey56, 60 and 61 come from VertxCoreProcessor.build in this document, so that task
 * has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
  public SyntheticBeansProcessor$initRuntime_975230615() {
  }

  @Override
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
    // Index 0 holds the recorder and index 2 the bean map, so deploy_0 can reach both through the
    // shared array.
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
    Object routerValue = context.getValue("proxykey63");
    ArcRecorder recorder = (ArcRecorder) slots[0];
    // A context value that is not a RuntimeValue fails this cast with ClassCastException, while
    // null passes the cast and goes to createSupplier as is.
    context.putValue("proxykey130", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) routerValue));
    Object mutinyRouterValue = context.getValue("proxykey70");
    context.putValue("proxykey131", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) mutinyRouterValue));
    Object pgPoolValue = context.getValue("proxykey105");
    context.putValue("proxykey132", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) pgPoolValue));
    Object mutinyPgPoolValue = context.getValue("proxykey106");
    context.putValue("proxykey133", recorder.createSupplier((io.quarkus.runtime.RuntimeValue) mutinyPgPoolValue));
    // synthetic bean suppliers keyed by bean identifier
    slots[2] = new java.util.HashMap();
    Map map = (Map) slots[2];
    Object vertx = context.getValue("proxykey56");
    map.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
    // Reads back the supplier put under proxykey132 above, so the wrapping steps must stay before
    // the map is filled; the raw proxykey105 value is never placed in the map.
    Object pgPool = context.getValue("proxykey132");
    map.put("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", pgPool);
    Object managedExecutor = context.getValue("proxykey58");
    map.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
    Object router = context.getValue("proxykey130");
    map.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
    Object flyway = context.getValue("proxykey82");
    map.put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", flyway);
    Object commandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
    // Command-line arguments come from a fixed StartupContext key instead of a proxy key and are
    // registered under the Object bean identifier.
    map.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
    Object mainEventLoopGroup = context.getValue("proxykey60");
    // Both event loop groups share a type prefix and only the trailing suffix keeps their keys
    // distinct; a repeated key would silently replace the earlier HashMap entry.
    map.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
    Object bossEventLoopGroup = context.getValue("proxykey61");
    map.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
    Object mutinyRouter = context.getValue("proxykey131");
    map.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
    Object oasFilter = context.getValue("proxykey84");
    map.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
    Object basicAuthMechanism = context.getValue("proxykey39");
    map.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
    Object mutinyPgPool = context.getValue("proxykey133");
    map.put("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", mutinyPgPool);
    Object tenantConfigBean = context.getValue("proxykey73");
    map.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
    Object dataSource = context.getValue("proxykey51");
    map.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", dataSource);
    Object userInfoCache = context.getValue("proxykey75");
    map.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
    // Called only after every put, so the recorder receives all fifteen entries.
    recorder.initRuntimeSupplierBeans(map);
  }
}
