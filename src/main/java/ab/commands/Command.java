/*
 * Contract for work that maps one input to one result and may throw.
 */
package ab.commands;

/**
 * A unit of work that turns an input of type I into a result of type R; P is its progress type.
 */
public interface Command<I, P, R> {
    R execute(I input) throws Exception;
}
