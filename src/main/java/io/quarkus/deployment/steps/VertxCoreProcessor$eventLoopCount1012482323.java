/*
 * Computes the number of event loop threads from VertxConfiguration and stores the result under
 * proxykey29; no other task in this document reads that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
  public VertxCoreProcessor$eventLoopCount1012482323() {
  }

  @Override
  public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
    slots[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
    VertxConfiguration configuration = (VertxConfiguration) slots[2];
    // The recorder is created here, separate from the one in VertxCoreProcessor.build, and the
    // configuration is its only argument.
    context.putValue("proxykey29", ((VertxCoreRecorder) slots[0]).calculateEventLoopThreads(configuration));
  }
}
