function wavelet = WaveletExtraction90(traces)
%WAVELETEXTRACTION90 Statistical wavelet extraction with a 90 degree phase.
%   WAVELET = WAVELETEXTRACTION90(TRACES) takes TRACES, a numeric vector (one trace) or a
%   matrix with one trace per column, or the name of a text file of such numbers. The
%   amplitude spectrum, the root of the traces' mean power spectrum, is given a phase of
%   90 degrees; the wavelet is its inverse transform, centred by fftshift and scaled so that
%   its largest absolute value is 1, as a column. With no outputs, it is printed.
if ischar(traces)
    traces = load(traces);
end
if isvector(traces)
    traces = traces(:);
end
n = size(traces, 1);
amplitude = sqrt(mean(abs(fft(traces)) .^ 2, 2));
positive = 2:ceil(n / 2);
rotation = zeros(n, 1);
rotation(positive) = -1i;
rotation(n + 2 - positive) = 1i;
wavelet = fftshift(real(ifft(amplitude .* rotation)));
wavelet = wavelet / max(abs(wavelet));
if nargout == 0
    disp(wavelet);
end
end
