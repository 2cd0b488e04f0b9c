/*
 * Configures Vert.x from VertxConfiguration, using the executor stored under proxykey53. It
 * publishes three results: the Vert.x value under proxykey56, and the main and boss suppliers
 * under proxykey60 and proxykey61. SyntheticBeansProcessor.initRuntime reads all three into its
 * bean map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {
  public VertxCoreProcessor$build_1776260624() {
  }

  @Override
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.build");
    // Four slots are used: the recorder at index 0, the configuration at 2 and the list at 3.
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
    slots[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
    // An empty list is passed to configureVertx.
    slots[3] = new java.util.ArrayList();
    VertxConfiguration configuration = (VertxConfiguration) slots[2];
    LaunchMode mode = LaunchMode.valueOf("NORMAL");
    Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
    List list = (List) slots[3];
    Object executor = context.getValue("proxykey53");
    VertxCoreRecorder recorder = (VertxCoreRecorder) slots[0];
    // proxykey53 must already be present, so ThreadPoolSetup.createExecutor has to have run; the
    // ExecutorService cast fails for any other non-null type.
    context.putValue("proxykey56", recorder.configureVertx(configuration, mode, (ShutdownContext) shutdownContext, list, (ExecutorService) executor));
    context.putValue("proxykey60", recorder.mainSupplier());
    context.putValue("proxykey61", recorder.bossSupplier());
  }
}
