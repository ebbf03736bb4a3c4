package app.account;

import java.io.EOFException;

interface ByteSource {

    boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws EOFException, InterruptedException, InputErrors.ParserException;

    void readFully(byte[] target, int offset, int length)
            throws EOFException, InterruptedException, InputErrors.ParserException;
}
