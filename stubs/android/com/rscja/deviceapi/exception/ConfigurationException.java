// Stand-in for the handheld scanner SDK's com.rscja.deviceapi.exception.ConfigurationException.
package com.rscja.deviceapi.exception;

public class ConfigurationException extends Exception {
}
