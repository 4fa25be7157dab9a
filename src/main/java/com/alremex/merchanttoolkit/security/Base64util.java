/*
 * Converts bytes to and from Base64 text that uses the A–Z, a–z, 0–9, '+' and '/' alphabet with
 * '=' padding. encode pads the input with two zero bytes, splits each 3-byte group into four 6-bit
 * values, maps them to ASCII and then overwrites the trailing positions with '='. decode maps the
 * characters back to 6-bit values in place, rebuilds full 3-byte groups, and then writes any final
 * one or two bytes separately.
 */
package com.alremex.merchanttoolkit.security;

public class Base64util
{
    private Base64util()
    {
    }
    public static final String encode(byte[] m)
    {
        if(m == null)
        {
            return null;
        }
        // The two extra zero bytes let the loop read tmp[i + 1] and tmp[i + 2] in a final partial
        // group. Output length is (n + 2) / 3 * 4, so 1 input byte gives 4 characters.
        int llen = m.length + 2;
        byte tmp[] = new byte[llen];
        System.arraycopy(m, 0, tmp, 0, m.length);
        byte ans[] = new byte[llen / 3 * 4];
        int i = 0;
        int j = 0;
        for(; i < m.length; i += 3)
        {
            ans[j] = (byte)(tmp[i] >>> 2 & 0x3f);
            ans[j + 1] = (byte)(tmp[i + 1] >>> 4 & 0xf | tmp[i] << 4 & 0x3f);
            ans[j + 2] = (byte)(tmp[i + 1] << 2 & 0x3f | tmp[i + 2] >>> 6 & 3);
            ans[j + 3] = (byte)(tmp[i + 2] & 0x3f);
            j += 4;
        }

        // Maps each 6-bit value to a character: 0–25 plus 65 gives 'A'–'Z', 26–51 plus 71 gives
        // 'a'–'z', 52–61 minus 4 gives '0'–'9', 62 gives '+' and 63 gives '/'.
        for(i = 0; i < ans.length; i++)
        {
            if(ans[i] < 26)
            {
                ans[i] += 65;
            } else
            if(ans[i] < 52)
            {
                ans[i] += 71;
            } else
            if(ans[i] < 62)
            {
                ans[i] -= 4;
            } else
            if(ans[i] < 63)
            {
                ans[i] = 43;
            } else
            {
                ans[i] = 47;
            }
        }

        // Positions after index n * 4 / 3 hold only bits of the zero padding. For n = 1 this is 1,
        // so indexes 2 and 3 become '='; for n = 2 only index 3 does; for n = 3 none do.
        for(j = ans.length - 1; j > m.length * 4 / 3; j--)
        {
            ans[j] = 61;
        }

        return new String(ans);
    }
    public static final String encode(String m)
    {
        return encode(m.getBytes());
    }
    public static final byte[] decode(String m)
    {
        return m != null ? decode(m.getBytes()) : null;
    }
    /**
     * Overwrites the given array with 6-bit values, so the caller's bytes change. It needs at
     * least one byte, because the padding scan reads m[len - 1].
     */
    public static final byte[] decode(byte m[])
    {
        int len;
        for(len = m.length; m[len - 1] == 61; len--);
        // The size is the unpadded length minus one per 4-character group: "QQ==" has len 2 and
        // length 4, giving 2 - 1 = 1 byte.
        byte ans[] = new byte[len - m.length / 4];
        for(int i = 0; i < m.length; i++)
        {
            if(m[i] == 61)
            {
                m[i] = 0;
                continue;
            }
            if(m[i] == 47)
            {
                m[i] = 63;
                continue;
            }
            if(m[i] == 43)
            {
                m[i] = 62;
                continue;
            }
            if(m[i] >= 48 && m[i] <= 57)
            {
                m[i] += 4;
                continue;
            }
            if(m[i] >= 97 && m[i] <= 122)
            {
                m[i] -= 71;
                continue;
            }
            if(m[i] >= 65 && m[i] <= 90)
            {
                m[i] -= 65;
            }
        }

        int i = 0;
        int j = 0;
        // Full groups are decoded only while three output bytes remain; the last one or two bytes
        // are written by the checks below.
        for(; j < ans.length - 2; j += 3)
        {
            ans[j] = (byte)((m[i] << 2 & 0xff | m[i + 1] >>> 4 & 3) & 0xff);
            ans[j + 1] = (byte)((m[i + 1] << 4 & 0xff | m[i + 2] >>> 2 & 0xf) & 0xff);
            ans[j + 2] = (byte)((m[i + 2] << 6 & 0xff | m[i + 3] & 0x3f) & 0xff);
            i += 4;
        }

        if(j < ans.length)
        {
            // For "QQ==", Q maps to 16, so this gives 16 << 2 | 16 >>> 4 = 64 | 1 = 65.
            ans[j] = (byte)(m[i] << 2 & 0xff | m[i + 1] >>> 4 & 3);
        }
        if(++j < ans.length)
        {
            byte secondByte = (byte)(m[i + 1] << 4 & 0xff | m[i + 2] >>> 2 & 0xf);
            ans[j] = secondByte;
        }
        return ans;
    }
}
