/*
 * Entry point that passes the command-line arguments unchanged to Quarkus.run.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Starts the service, waits, and stops it on Ctrl+C or SIGTERM.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
