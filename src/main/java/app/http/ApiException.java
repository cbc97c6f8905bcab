package app.http;

/**
 * 接口异常类
 */
public class ApiException extends Exception {
    /**
     * 异常代码，对平台接口有意义时，为平台返回的code，否则为自定义的错误代码，通过错误代码判断错误的类型
     */
    public int code;

    /**
     * 创建一个接口异常对象
     *
     * @param code    异常代码，对平台接口有意义时，为平台返回的code，否则为自定义的错误代码，通过错误代码判断错误的类型
     * @param message 异常描述
     */
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * 返回错误的异常代码
     *
     * @return 异常代码，对平台接口有意义时，为平台返回的code，否则为自定义的错误代码，通过错误代码判断错误的类型
     */
    public int getCode() {
        return code;
    }
}
