package app.account;

final class InputErrors {

    /** Thrown when the input can not be parsed. */
    static class ParserException extends Exception {
    }
}
