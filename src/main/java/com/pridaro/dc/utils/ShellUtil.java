package com.pridaro.dc.utils;

import java.io.IOException;

public class ShellUtil {
	
	/**
	 * 根据脚本路径及其输入参数，执行脚本
	 * @param shellPath
	 * @param args
	 * @return
	 * @throws IOException
	 */
	public static Process programeRun(String shellPath, String ... args) throws IOException{
		// Builds the command as separate arguments with no shell parsing, so a title with spaces
		// reaches the script as one argument, e.g. ("s.sh","a","b c") gives [/bin/bash, s.sh, a, b
		// c]. Standard error is merged into standard output, so a script that writes much to
		// standard error cannot block while its caller reads standard output.
		String[] commands= new String[args.length+2];
		commands[0] = "/bin/bash";
		commands[1] = shellPath;
		for(int i=0; i<args.length; i++){
			commands[i+2] = args[i];
		}
		
		return new ProcessBuilder(commands).redirectErrorStream(true).start();
	}
}
