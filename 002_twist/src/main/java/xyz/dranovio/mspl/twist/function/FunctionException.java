/*
 * Unchecked wrapper whose cause is the exception a callback threw.
 */
package xyz.dranovio.mspl.twist.function;

public class FunctionException extends RuntimeException {
    public FunctionException(Throwable cause) {
        super(cause);
    }
}
