package app.account;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Reads a variable length integer (varint).
 * <p>
 * Varint 是一种变长整数编码方式，小数值占更少的字节空间。这个类就是支持逐字节“读取 Varint”的工具类
 */
final class VarintReader {

  /**
   * State in which the first byte of the varint has not yet been read.
   */
  private static final int STATE_NOT_READ = 0;

  // 存放当前读取中的内容的缓冲区大小始终为8个字节
  private final byte[] buffer;
  private int readState;
  private int varintLength;

  public VarintReader() {
    buffer = new byte[8];
  }

  /**
   * 根据首字节的掩码来确认需要读取的字节长度，找不到有效掩码时返回 -1。
   * <p>
   * 检测首字节二进制中最高位 1 的位置，确认需要读取的字节长度。
   * <p>
   * 掩码是用于识别整数（在这里是字节）中特定位的值，当应用这个值到目标值的时候，
   * ①通过按位与（&）操作保留特定的位，同时将其他位置0；
   * ② 通过按位或（|）操作来设置目标值中的特定位，或者通过按位异或（^）操作来切换（反转）这些位的状态；
   * ③ 通过按位非（~）操作结合其他按位移除特定位。以掩码为基础执行操作，可以实现对数据的筛选、设置、清除以及其他多种处理。
   * <p>
   * 例如：若首字节为 0x80（10000000），与掩码 0x80 的与运算结果非 0，
   * 得出字节长度为 1；
   * <p>
   * 例如：若首字节为 0x40（01000000），和掩码 0x80 与运算，结果为 0，若与掩码 0x40 运算，结果非0，
   * 因此选定了对应的字节长度 2。
   */
  public static int lengthFromMask(int firstByte) {
    // 先定义一个遍历 lengthMasks 数组里面值的索引
    int index = 0;
    while (index < lengthMasks.length) {

      // 取出当前索引对应的掩码
      long mask = lengthMasks[index];

      // 若 字节数据和掩码的 与运算 的结果非 0，则返回起长度索引+1
      if ((firstByte & mask) != 0) {
        // +1 是 因为 第一个元素的索引是0
        return index + 1;
      }
      index++;
    }
    return -1;
  }

  /**
   * Decodes the varint in the provided buffer. The length marker bit is cleared from the result
   * if {@code omitMask} is set.
   */
  public static long decodeVarint(byte[] buffer, int length, boolean omitMask) {
    // 读取当前缓冲区的字节数据
    long result = buffer[0] & 0xFF;

    // 查看当前是否需要移除掩码信息
    if (omitMask) {
      // 清除首字节中表示字节长度的标记位
      result &= ~lengthMasks[length - 1];
    }

    // 移除完掩码数据后，结合剩余可读的字节数将剩余的字节数据转换为 long 类型
    for (int i = 1; i < length; i++) {
      result <<= 8;
      result |= (buffer[i] & 0xFF);
    }

    return result;
  }

  private static final long[] lengthMasks =
      new long[] {0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2, 0x1};

  /**
   * 读取一个 varint：返回 -1 表示没有读到首字节，返回 -2 表示长度超过了允许的最大长度
   */
  public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeMask,
                         int maximumAllowedLength) throws IOException {

    // 判断当前是否还没有读取首字节
    if (readState == STATE_NOT_READ) {

      // 尝试读取首字节，读不到则返回 -1
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1;
      }

      // 根据 byte[0] 的掩码来确认所需读取的字节长度
      varintLength = lengthFromMask(buffer[0] & 0xFF);
      if (varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      // 确认完所需读取的字节长度之后，更改当前的读取状态为已知长度状态
      readState = 1;
    }

    // 判断当前的字节长度
    if (varintLength > maximumAllowedLength) {
      readState = STATE_NOT_READ;
      return -2;
    }
    // 如果长度大于 1，则将剩余的字节读入缓冲区
    if (varintLength != 1) {
      input.readFully(buffer, 1, varintLength - 1);
    }
    readState = STATE_NOT_READ;

    // 解码当前缓冲区的字节数据，是否需要移除掩码位数据
    return decodeVarint(buffer, varintLength, removeMask);
  }

  /**
   * Resets the state of the reader.
   */
  public void reset() {
    readState = STATE_NOT_READ;
    varintLength = 0;
  }

  /**
   * Returns the length in bytes of the last varint that was read, or an undefined value if a
   * varint has not yet been read.
   */
  public int getVarintLength() {
    return varintLength;
  }
}
